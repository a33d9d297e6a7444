// Stand-in for the comment SDK's list row holder (com.tr.pridatec.sdk.commons.baseadapter
// ViewHolder): a RecyclerView holder that finds the row's views by id.
package com.tr.pridatec.sdk.commons.baseadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
