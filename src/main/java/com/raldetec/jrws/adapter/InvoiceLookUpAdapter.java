/*
 * Shows invoice header entries (InvoiceLookUpModel.DataBean) as rows with the name, tax number and
 * a default badge. Tapping a row's edit area opens AddInvoiceActivity with all of that entry's
 * fields. Tapping delete passes the entry's id and position to a MyListClickListener registered
 * through setMyListClick. Each bind derives every view's state from the item, because RecyclerView
 * reuses holders across positions.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.AddInvoiceActivity;
import com.raldetec.jrws.listener.MyListClickListener;
import com.raldetec.jrws.model.InvoiceLookUpModel;

import java.util.List;

public class InvoiceLookUpAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * This is the caller's list, held without copying; getItemCount and every bind read it
     * directly, so the caller must notify the adapter after it changes the list.
     */
    private List<InvoiceLookUpModel.DataBean> mList;

    public InvoiceLookUpAdapter(Context context, List<InvoiceLookUpModel.DataBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.invoice_look_up_item, viewGroup, false);
        RecyclerView.ViewHolder viewHolder;
        viewHolder = new InvoiceLookUpAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Hides the default badge and the tax row first, then sets each view from the item at position
     * i, so a reused holder never shows the previous row's state.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((InvoiceLookUpAdapter.ViewHolder) viewHolder).lin_default.setVisibility(View.GONE);
        ((InvoiceLookUpAdapter.ViewHolder) viewHolder).lin_look_up_tax.setVisibility(View.GONE);
        // A non-empty name fills both name views; a null or empty name puts fixed placeholder
        // texts in both instead.
        if (!TextUtils.isEmpty(mList.get(i).getInvoice_name())) {
            ((InvoiceLookUpAdapter.ViewHolder) viewHolder).tv_look_up_name.setText(mList.get(i).getInvoice_name());
            ((InvoiceLookUpAdapter.ViewHolder) viewHolder).tv_look_up.setText(mList.get(i).getInvoice_name());
        } else {
            ((InvoiceLookUpAdapter.ViewHolder) viewHolder).tv_look_up_name.setText("暂无名称");
            ((InvoiceLookUpAdapter.ViewHolder) viewHolder).tv_look_up.setText("暂无抬头");
        }
        // Only a non-empty tax number makes the tax row visible; otherwise the row stays hidden.
        if (!TextUtils.isEmpty(mList.get(i).getInvoice_number())) {
            ((InvoiceLookUpAdapter.ViewHolder) viewHolder).lin_look_up_tax.setVisibility(View.VISIBLE);
            ((InvoiceLookUpAdapter.ViewHolder) viewHolder).tv_look_up_tax.setText(mList.get(i).getInvoice_number());
        } else {
            ((InvoiceLookUpAdapter.ViewHolder) viewHolder).lin_look_up_tax.setVisibility(View.GONE);
            ((InvoiceLookUpAdapter.ViewHolder) viewHolder).tv_look_up_tax.setText("暂无税号");
        }
        // The badge shows only when is_default is exactly the string "1"; null, empty or any other
        // value keeps it hidden.
        if (!TextUtils.isEmpty(mList.get(i).getIs_default())) {
            if ("1".equals(mList.get(i).getIs_default())) {
                ((ViewHolder) viewHolder).lin_default.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) viewHolder).lin_default.setVisibility(View.GONE);
            }
        } else {
            ((ViewHolder) viewHolder).lin_default.setVisibility(View.GONE);
        }
        ((ViewHolder) viewHolder).lin_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Packs every field of the entry into the extras so the edit screen gets the whole
                // record, with status set to "1". The key names, including "type1" for the type,
                // are what the receiving activity has to read.
                Intent intent = new Intent(mContext, AddInvoiceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id",mList.get(i).getId());
                bundle.putString("status","1");
                bundle.putString("type1",mList.get(i).getType());
                bundle.putString("invoice_name",mList.get(i).getInvoice_name());
                bundle.putString("invoice_phone",mList.get(i).getInvoice_phone());
                bundle.putString("invoice_address",mList.get(i).getInvoice_address());
                bundle.putString("is_default",mList.get(i).getIs_default());
                bundle.putString("invoice_number",mList.get(i).getInvoice_number());
                bundle.putString("invoice_bank",mList.get(i).getInvoice_bank());
                bundle.putString("bank_account",mList.get(i).getBank_account());
                bundle.putString("contact_phone",mList.get(i).getContact_phone());
                bundle.putString("contact_email",mList.get(i).getContact_email());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        ((ViewHolder) viewHolder).lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter does not remove the row itself; it hands the entry id and row
                // position i to the listener, and the tap does nothing while no listener is set.
                if (deleteClickListener != null) {
                    int id = mList.get(i).getId();
                    deleteClickListener.myListClick(id, i);
                }
            }
        });
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind only sets text and
     * visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_look_up_name,tv_look_up_tax,tv_look_up;
        LinearLayout lin_look_up_tax,lin_default,lin_edit,lin_delete;
        public ViewHolder(View view) {
            super(view);
            tv_look_up_name = (TextView) view.findViewById(R.id.tv_look_up_name);
            tv_look_up_tax = (TextView) view.findViewById(R.id.tv_look_up_tax);
            tv_look_up = (TextView) view.findViewById(R.id.tv_look_up);
            lin_look_up_tax = (LinearLayout) view.findViewById(R.id.lin_look_up_tax);
            lin_default = (LinearLayout) view.findViewById(R.id.lin_default);
            lin_edit = (LinearLayout) view.findViewById(R.id.lin_edit);
            lin_delete = (LinearLayout) view.findViewById(R.id.lin_delete);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stays null until setMyListClick is called.
     */
    private MyListClickListener deleteClickListener;

    //对外提供设置监听的方法
    public void setMyListClick(MyListClickListener listClickListener) {
        deleteClickListener =listClickListener;
    }
}
