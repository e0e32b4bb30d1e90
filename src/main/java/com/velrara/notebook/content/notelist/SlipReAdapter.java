package com.velrara.notebook.content.notelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps each row of another adapter in an ElasticHorizontalScrollView, with the slip view after it.
 * A left slide shows the slip view; a tap on it calls ISlipClickAction and takes the row out.
 */
public class SlipReAdapter extends RecyclerView.Adapter<SlipReAdapter.SlipViewHolder> {
    private RecyclerView.Adapter adapter;
    private ISlipClickAction iSlipClickAction;
    private int slipViewId;

    public interface ISlipClickAction {
        void onAction(int position);
    }

    static class SlipViewHolder extends RecyclerView.ViewHolder {
        ElasticHorizontalScrollView scrollView;
        RecyclerView.ViewHolder innerHolder;

        SlipViewHolder(ElasticHorizontalScrollView scrollView, RecyclerView.ViewHolder innerHolder) {
            super(scrollView);
            this.scrollView = scrollView;
            this.innerHolder = innerHolder;
        }
    }

    @NonNull
    @Override
    public SlipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ElasticHorizontalScrollView scrollView = new ElasticHorizontalScrollView(parent.getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(parent.getContext());
        scrollView.addView(row);

        RecyclerView.ViewHolder innerHolder = adapter.onCreateViewHolder(parent, viewType);
        // The row itself is as wide as the list, so the slip view starts off screen.
        row.addView(innerHolder.itemView, parent.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        View slipView = LayoutInflater.from(parent.getContext()).inflate(slipViewId, row, false);
        row.addView(slipView);
        slipView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                scrollView.setThreshold(right - left);
            }
        });

        final SlipViewHolder holder = new SlipViewHolder(scrollView, innerHolder);
        slipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                iSlipClickAction.onAction(position);
                notifyItemRemoved(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SlipViewHolder holder, int position) {
        holder.scrollView.reset();
        adapter.onBindViewHolder(holder.innerHolder, position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    public static class Builder {
        private SlipReAdapter slipReAdapter = new SlipReAdapter();

        public Builder setAdapter(RecyclerView.Adapter adapter) {
            slipReAdapter.adapter = adapter;
            // A change of the wrapped adapter rebinds the rows here, which closes them.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    slipReAdapter.notifyDataSetChanged();
                }
            });
            return this;
        }

        public Builder setISlipClickAction(ISlipClickAction iSlipClickAction) {
            slipReAdapter.iSlipClickAction = iSlipClickAction;
            return this;
        }

        /**
         * Mode 0, the slip view on the right of the row, is the only mode.
         */
        public Builder setMode(int mode) {
            return this;
        }

        public Builder setSlipViewId(int slipViewId) {
            slipReAdapter.slipViewId = slipViewId;
            return this;
        }

        public SlipReAdapter build() {
            return slipReAdapter;
        }
    }
}
