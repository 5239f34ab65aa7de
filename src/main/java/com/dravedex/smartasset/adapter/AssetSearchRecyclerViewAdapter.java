/*
 * Lists barcode search results, each row showing the result text and its type. A tap on a row
 * calls the validation listener with that result, two false flags, and the child-asset flag fixed
 * when the adapter was built. The result list is held by reference, so the row count and contents
 * follow whatever its owner puts in it.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.barcode.BarcodeValidateFragment;

import java.util.ArrayList;

public class AssetSearchRecyclerViewAdapter extends  RecyclerView.Adapter<AssetSearchRecyclerViewAdapter.ViewHolder> {

    /**
     * Shared with the caller rather than copied. getItemCount and each tap read its current
     * contents.
     */
    ArrayList<BarcodeValidateFragment.BarcodeSearchResult> compiledResults;
    Context context;
    private boolean mIsChildAsset;
    private BarcodeValidateFragment.OnBarcodeValidated mListener;

    /**
     * isChildAsset is an object Boolean unboxed into the primitive field, so null throws here.
     */
    public AssetSearchRecyclerViewAdapter(Context newContext, ArrayList<BarcodeValidateFragment.BarcodeSearchResult> newCompiledResults, BarcodeValidateFragment.OnBarcodeValidated listener, Boolean isChildAsset){
        context = newContext;
        compiledResults = newCompiledResults;
        mListener = listener;
        mIsChildAsset = isChildAsset;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext ()).inflate(R.layout.barcode_listview_items, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mResult.setText(compiledResults.get(position).searchResults);
        holder.mResultType.setText(compiledResults.get(position).searchType);

        // setOnClickListener replaces the listener of a recycled row instead of adding one. The
        // lambda looks up the captured position when tapped, so it reports whatever entry occupies
        // that index at tap time.
        holder.mView.setOnClickListener(v -> mListener.onBarcodeValidated(compiledResults.get(position),
                                                                                false,
                                                                                false,
                                                                                    mIsChildAsset));
    }

    @Override
    public int getItemCount() {
        return compiledResults.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private final View mView;
        private final TextView mResult;
        private final TextView mResultType;

        public ViewHolder(View view){
            super(view);
            mView = view;

            mResult = mView.findViewById(R.id.result);
            mResultType = mView.findViewById(R.id.result_type);
        }
    }

}
