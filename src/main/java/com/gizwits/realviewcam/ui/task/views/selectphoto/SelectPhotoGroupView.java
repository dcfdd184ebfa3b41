/*
 * Horizontal RecyclerView that owns its own SelectPhotoAdapter. Each constructor runs init, so the
 * layout manager and adapter are set however the view is created. setData stamps positions before
 * handing the list to the adapter.
 */
package com.gizwits.realviewcam.ui.task.views.selectphoto;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SelectPhotoGroupView extends RecyclerView {
    public SelectPhotoGroupView(@NonNull Context context) {
        super(context);
        init();
    }

    public SelectPhotoGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectPhotoGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    SelectPhotoAdapter selectPhotoAdapter;

    public void init() {
        selectPhotoAdapter = new SelectPhotoAdapter();
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(selectPhotoAdapter);
    }

    public void setData(List<PhotoViewModel> photoViewModelList) {
        // Positions equal list indices. PhotoView's add-tile limit, the preview and the delete
        // callback all rely on this.
        for (int i = 0; i < photoViewModelList.size(); i++) {
            photoViewModelList.get(i).position = i;
        }
        selectPhotoAdapter.setData(photoViewModelList);
    }
}
