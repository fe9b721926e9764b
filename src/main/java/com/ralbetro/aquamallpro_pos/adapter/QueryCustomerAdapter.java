/*
 * RecyclerView adapter that shows customer search results. Each holder caches five text views for
 * name, number, identity, phone and address. A tap on a row reports its position to the listener
 * that was set, if any. Rows slide in with an animation the first time a position beyond all
 * earlier ones is bound.
 */
package com.ralbetro.aquamallpro_pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;

import java.util.List;

/**
 * 查询客户的适配器
 */
public class QueryCustomerAdapter extends RecyclerView.Adapter<QueryCustomerAdapter.QueryHolder> {
    private List<CustomerInfo> mQueryData;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 animates.
     */
    private int lastPosition = -1;

    public QueryCustomerAdapter(Context context, List<CustomerInfo> queryData) {
        mContext = context;
        mQueryData = queryData;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Only positions above lastPosition animate. Scrolling back up shows rows without replaying
     * the slide-in. For example, after rows 0 to 5 are bound, binding row 3 again does nothing and
     * binding row 6 animates it.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.bottom_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * lastPosition is not reset here, so after new data arrives only the rows beyond the previous
     * highest position animate.
     */
    public void setData(List<CustomerInfo> data) {
        mQueryData = data;
        notifyDataSetChanged();
    }

    @Override
    public QueryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QueryHolder(mInflater.inflate(R.layout.rc_query_customer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final QueryHolder holder, final int position) {
        // The position passed in must lie within mQueryData. getItemCount reports zero for a null
        // list, so nothing is bound in that case.
        CustomerInfo customerInfo = mQueryData.get(position);
        holder.tvName.setText(customerInfo.getCustomerName());
        holder.tvNum.setText(customerInfo.getCustomernumber());
        holder.tvId.setText(customerInfo.getCustomeridentity());
        holder.tvTel.setText(customerInfo.getTelephone());
        holder.tvAddress.setText(customerInfo.getAddress());
        // The listener is checked on each click, so setting it after binding still takes effect.
        // The position reported is the one captured when the row was bound.
        holder.baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(position);
            }
        });
        setAnimation(holder.baseView, position);
    }

    @Override
    public int getItemCount() {
        return mQueryData == null ? 0 : mQueryData.size();
    }

    /**
     * Holds the row's root view, which receives clicks and the animation, and its five text
     * fields, looked up once per inflated row.
     */
    public static class QueryHolder extends RecyclerView.ViewHolder {
        View baseView;
        TextView tvName;
        TextView tvNum;
        TextView tvId;
        TextView tvTel;
        TextView tvAddress;

        public QueryHolder(View itemView) {
            super(itemView);
            baseView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_customerName);
            tvNum = (TextView) itemView.findViewById(R.id.tv_customerNum);
            tvId = (TextView) itemView.findViewById(R.id.tv_customerCardId);
            tvTel = (TextView) itemView.findViewById(R.id.tv_customerTel);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_customerAddress);
        }
    }

    /**
     * Receives the adapter position of a tapped customer row.
     */
    public interface OnRecyclerViewItemClickListener {

        void onItemClick(int position);
    }
}
