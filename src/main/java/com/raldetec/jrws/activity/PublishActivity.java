/*
 * Lets the user pick up to nine photos through EasyPhotos and shows them in a three-column grid
 * fed by ImageAdapter. The add button, an item click and an item long-click all start the same
 * picker with request code 101. onActivityResult replaces the whole list with the returned photos
 * and swaps the add button for the grid. Deleting goes through a confirmation dialog, and the add
 * button comes back once the list is empty.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.ImageAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.CPDialog;
import com.raldetec.jrws.utils.GlideEngine;

import java.util.ArrayList;

public class PublishActivity extends BaseActivity implements View.OnClickListener, ImageAdapter.OnremoveListnner, ImageAdapter.OnClickListenerr {

    @BindView(R.id.iv_add)
    ImageView ivAdd;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter is given this same list, so it must be changed in place with clear, addAll or
     * remove and followed by notifyDataSetChanged; assigning a new list would leave the grid
     * stale.
     */
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();
    private ImageAdapter adapter;
    /**
     * Passed to setCount as the most photos one pick may return.
     */
    private int maxImg=9;
    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initView() {
        ivAdd.setOnClickListener(this);
        adapter = new ImageAdapter(this,selectedPhotoList);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(adapter);
        // PagerSnapHelper makes a scroll settle on a single item instead of stopping between
        // items.
        SnapHelper snapHelper = new PagerSnapHelper();
          snapHelper.attachToRecyclerView(recyclerView);
        adapter.setOnremoveListnner(this);
        adapter.setOnItemClinckListener(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // 101 matches the request code given to start(101) in every picker launch.
            if (requestCode == 101) { // EasyPhotos.startAlbum
                ivAdd.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The returned photos replace the earlier selection rather than being added to it,
                // so picking again starts a fresh list.
                ArrayList<Photo> resultPhotos =data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                selectedPhotoList.clear();
                selectedPhotoList.addAll(resultPhotos);
                adapter.notifyDataSetChanged();
                recyclerView.smoothScrollToPosition(0);
            }

        } else if (resultCode == RESULT_CANCELED) {
            // On cancel, an empty list shows the add button again; otherwise the grid stays
            // visible.
            if (selectedPhotoList.size()==0){
                ivAdd.setVisibility(View.VISIBLE);
            }else {
                ivAdd.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            Toast.makeText(this, "取消了选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                .setCount(maxImg) //照片的最大选择数
                .setPuzzleMenu(false)//关掉拼图
                .setCleanMenu(false) //关闭清空
                .start(101);
    }

    @Override
    public void ondelect(int position) {
        CPDialog dialog = new CPDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage("确认要删除?");
        // The 取消 button gets no listener, so the removal below runs only from the 确认 button.
        dialog.setPositiveButton("取消", null);
        dialog.setNegativeButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when the dialog opened.
                selectedPhotoList.remove(position);
                adapter.notifyDataSetChanged();
                // Removing the last photo shows the add button again; the grid is left visible but
                // empty.
                if (selectedPhotoList.size()==0){
                    ivAdd.setVisibility(View.VISIBLE);
                }
            }
        }).show();
    }

    @Override
    public void onItemClickListener(View view, int possition) {
        // The clicked position is not used; the picker simply reopens, and its result replaces the
        // whole list.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                .setCount(maxImg) //照片的最大选择数
                .setPuzzleMenu(false)//关掉拼图
                .setCleanMenu(false) //关闭清空
                .start(101);
    }

    @Override
    public void onLongItemClickListener(View view, int possition) {
        // A long press behaves the same as a tap and reopens the picker.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                .setCount(maxImg) //照片的最大选择数
                .setPuzzleMenu(false)//关掉拼图
                .setCleanMenu(false) //关闭清空
                .start(101);
    }
}
