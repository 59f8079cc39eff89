/*
 * Generated ButterKnife binding for the race player fragment. The constructor looks up each view
 * by its id in the inflated layout and assigns it to the matching field. unbind later clears those
 * fields.
 */
package com.raldetec.jrws.fragment.race;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RacePlayerFragment_ViewBinding implements Unbinder {
    private RacePlayerFragment target;

    public RacePlayerFragment_ViewBinding(RacePlayerFragment target, View source) {
        this.target = target;
        
        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.rvRecycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rvRecycler'", RecyclerView.class);
        target.racePlayerInput = Utils.findRequiredViewAsType(source, R.id.race_player_input, "field 'racePlayerInput'", EditText.class);
        target.racePlayerLayout = Utils.findRequiredViewAsType(source, R.id.race_player_layout, "field 'racePlayerLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.race_player_num = Utils.findRequiredViewAsType(source, R.id.race_player_num, "field 'race_player_num'", TextView.class);
        target.race_player_vote = Utils.findRequiredViewAsType(source, R.id.race_player_vote, "field 'race_player_vote'", TextView.class);
        target.race_player_vistor = Utils.findRequiredViewAsType(source, R.id.race_player_vistor, "field 'race_player_vistor'", TextView.class);
        target.race_player_apply = Utils.findRequiredViewAsType(source, R.id.race_player_apply, "field 'race_player_apply'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RacePlayerFragment target = this.target;
        // Dropping the target on the first call makes a second unbind throw instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Nulling racePlayerInput is what the fragment's delayed refresh and load-more tasks test
        // to skip their work once the views are gone.
        target.rvRecycler = null;
        target.racePlayerInput = null;
        target.racePlayerLayout = null;
        target.refreshLayout = null;
        target.race_player_num = null;
        target.race_player_vote = null;
        target.race_player_vistor = null;
        target.race_player_apply = null;
    }
}
