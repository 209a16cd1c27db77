/*
 * Lays out a vertical RecyclerView of three 20-pixel rows with a 4-pixel red RecycleViewDivider,
 * then checks the space the divider adds and where it paints. Native graphics mode lets draw put
 * real pixels into the bitmap.
 */
package com.evvovik.android.stock.style;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecycleViewDividerTest {

    @Test
    public void horizontalDividerIsDrawnUnderEachRowOfAVerticalList() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Each row is 20 px high and full width.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // HORIZONTAL here gives lines across a vertical list, 4 px thick and red.
        list.addItemDecoration(new RecycleViewDivider(list.getContext(), LinearLayoutManager.HORIZONTAL, 4, Color.RED));
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);

        // Row 1 starts at 20 (row 0) + 4 (divider) = 24, so the divider's height is reserved as an
        // offset below each row.
        assertEquals(24, list.getChildAt(1).getTop());
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        // y = 22 is inside the gap 20..24 under row 0, and y = 46 is inside the gap 44..48 under
        // row 1.
        assertEquals(Color.RED, bitmap.getPixel(50, 22));
        assertEquals(Color.RED, bitmap.getPixel(50, 46));
        // y = 10 lies inside row 0, whose plain View draws nothing, so the pixel stays
        // transparent.
        assertEquals(0, bitmap.getPixel(50, 10));
    }
}
