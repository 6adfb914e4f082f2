/*
 * Holds one GroupUserRecordModel for a list row under a GroupRecordFragmentViewModel.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.support.annotation.NonNull;

import com.melrevia.common.mvvm.base.BaseItemViewModel;
import com.quavazo.pinpin.disuser.model.GroupUserRecordModel;

public class GroupUserRecordItemViewModel extends BaseItemViewModel<GroupRecordFragmentViewModel> {

    public GroupUserRecordModel record;

    public GroupUserRecordItemViewModel(@NonNull GroupRecordFragmentViewModel viewModel,
                                        GroupUserRecordModel record, int type) {
        super(viewModel);
        this.record = record;
        // Writes type into the passed model itself, so the caller's object changes too. A null
        // record throws here.
        this.record.setType(type);
    }

}
