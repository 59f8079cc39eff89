/*
 * Fragment for the main screen that inflates fragment_main and builds a list of channel names.
 * onCreateView inflates the layout, runs init, and returns the root view. init fills modelList
 * with eleven Model entries in a fixed order, and each entry carries only a name. The recycler
 * field is declared but not assigned in this class, and the list stays in the fragment.
 */
package com.raldetec.jrws.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.model.Model;

import java.util.ArrayList;

public class MainFragment extends Fragment {

    private View root;
    private ArrayList<Model> modelList;
    RecyclerView recycler;

    /**
     * Static factory with no arguments, so no state is passed in a Bundle.
     */
    public static Fragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, because the fragment manager attaches
        // the returned view to the container.
        root = inflater.inflate(R.layout.fragment_main, container, false);
        init();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void init() {
        // A new list is created on each view creation, so a recreated view does not add the
        // entries twice.
        modelList = new ArrayList<>();
        Model model = new Model();
        model.setName("关注");
        modelList.add(model);
        Model model2 = new Model();
        model2.setName("推荐");
        modelList.add(model2);
        Model model3 = new Model();
        model3.setName("视频");
        modelList.add(model3);
        Model model4 = new Model();
        model4.setName("严选");
        modelList.add(model4);
        Model model5 = new Model();
        model5.setName("衣食");
        modelList.add(model5);
        Model model6 = new Model();
        model6.setName("住行");
        modelList.add(model6);
        Model model7 = new Model();
        model7.setName("区块链");
        modelList.add(model7);
        Model model8 = new Model();
        model8.setName("股票");
        modelList.add(model8);
        Model model9 = new Model();
        model9.setName("旅游");
        modelList.add(model9);
        Model model10 = new Model();
        model10.setName("教育");
        modelList.add(model10);
        Model model11 = new Model();
        model11.setName("商学院");
        modelList.add(model11);

    }
}
