/*
 * Backs a drop-down list of code-and-description entries with case-insensitive text filtering. It
 * keeps two lists: the full list passed in, shared with the base ArrayAdapter, and a copy holding
 * what is currently shown, which getCount, getItem and getView read. The filter builds matches
 * from the full list, and publishResults replaces the shown list with them. A chosen entry is
 * turned back into the same formatted text the rows display.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.model.DropDownData;

import java.util.ArrayList;
import java.util.List;

public class DropDownArrayAdapter extends ArrayAdapter<DropDownData> {
    private final Context mContext;
    /**
     * Entries currently shown; starts as a copy of the full list and is rewritten by each filter
     * pass.
     */
    private final List<DropDownData> mDropDownData;
    /**
     * The caller's own list, not copied, so changes to it by the caller or by add are seen on the
     * next filter pass.
     */
    private final List<DropDownData> mDropDownDataAll;

    public DropDownArrayAdapter(Context context, int resource, List<DropDownData> dropDownDataList) {
        super(context, resource, dropDownDataList);
        mContext = context;
        mDropDownData = new ArrayList<>(dropDownDataList);
        mDropDownDataAll = dropDownDataList;
    }

    @Override
    public int getCount() {
        return mDropDownData.size();
    }

    @Override
    public DropDownData getItem(int position) {
        return mDropDownData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_drop_down_menu, parent, false);
        }
        DropDownData dropDownData = getItem(position);
        TextView tex = view.findViewById(R.id.text_dropdown_name);

        if (dropDownData != null) {
            // Row text comes from the same formatted string resource used for matching and for
            // convertResultToString, so the user sees exactly the text the constraint is tested
            // against.
            tex.setText(mContext.getString(R.string.drop_down_code_description, dropDownData.code , dropDownData.description));
        }
        return view;
    }

    @Override
    public void add(DropDownData object) {
        // Appends only to the full list; the shown list changes after the next filtering, since
        // nothing is notified here.
        mDropDownDataAll.add(object);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<DropDownData> dropDownDataList = new ArrayList<>();

                // A null constraint returns results with count 0 and null values, which
                // publishResults treats as a request to show every entry.
                if (constraint != null) {
                    // Filter according to code and description
                    for (DropDownData dropDownData : mDropDownDataAll) {
                        String codeAndDesc = mContext.getString(R.string.drop_down_code_description, dropDownData.code , dropDownData.description);
                        // A case-insensitive substring test on the formatted text, so the
                        // constraint "PUMP" matches an entry whose formatted text contains "Pump".
                        if (codeAndDesc.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            dropDownDataList.add(dropDownData);
                        }
                    }

                    filterResults.values = dropDownDataList;
                    filterResults.count = dropDownDataList.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filterResults) {

                mDropDownData.clear();

                // With at least one match the shown list becomes the matches; with a non-null
                // constraint and no matches it stays empty.
                if (filterResults != null && filterResults.count > 0) {
                    for (Object obj : (List<?>) filterResults.values) {
                        // Values that are not DropDownData are skipped rather than cast.
                        if (obj instanceof DropDownData) {
                            mDropDownData.add((DropDownData) obj);
                        }
                    }
                    notifyDataSetChanged();
                } else if (constraint == null) {
                    mDropDownData.addAll(mDropDownDataAll);
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public String convertResultToString(Object resultValue) {
                DropDownData dropDownData = (DropDownData) resultValue;
                String code = dropDownData.code;
                String desc = dropDownData.description;

                return mContext.getString(R.string.drop_down_code_description, code, desc);
            }
        };
    }
}
