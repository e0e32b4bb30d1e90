/*
 * Title-less dialog that shows a grid of image-and-label cells built from pairs of resource ids.
 * The constructor sets the layout and fills the grid. bindEvent then wires cell taps to a
 * RefreshCallback and dismisses the dialog after every tap.
 */
package com.velrara.notebook.content.gridDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;

import com.velrara.notebook.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridDialog extends Dialog {
    private GridView gridView;
    private List<int[]> gridItem;
    private void initGrid(){
        List<Map<String,Object>> gridItems = new ArrayList<>();
        Map<String,Object> tempItem;
        // Each array needs two entries: index 0 is the image resource bound to item_image, and
        // index 1 is a string resource resolved here for item_text.
        for (int[] localItem : gridItem) {
            tempItem = new HashMap<>();
            tempItem.put("image",localItem[0]);
            tempItem.put("title",getContext().getString(localItem[1]));
            gridItems.add(tempItem);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(),gridItems,R.layout.dialog_gird_item,
                new String[]{"image","title"},new int[]{R.id.item_image,R.id.item_text});
        gridView = findViewById(R.id.grid_view_in_dialog);
        gridView.setAdapter(simpleAdapter);
    }

    public GridDialog(@NonNull Context context , @NonNull List<int[]>gridItem) {
        super(context);
        this.gridItem = gridItem;
        // Android requires window features to be requested before setContentView, and initGrid
        // looks the grid up in that content, so this order must hold.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_grid);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setAttributes(layoutParams);
        layoutParams.dimAmount = 0.1f;
        initGrid();
    }

    public void bindEvent(final Activity activity, @NonNull final RefreshCallback refreshCallback){
        setOwnerActivity(activity);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only position 0 calls create; every other position, for example 1 or 2, calls
                // switchList.
                if(position==0){
                    refreshCallback.create();
                }else {
                    refreshCallback.switchList();
                }
                closeDialog();
            }
        });
    }

    private void closeDialog(){
        dismiss();
    }
}
