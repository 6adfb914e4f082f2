/*
 * Pages a user's records into a list for a fragment, using a page-and-flag scheme. Page 0 clears
 * the list and sets the page status, later pages append, a flag flips on each response, and page
 * advances only after a non-empty batch. Each item also receives the type passed to setRecords.
 * The custom adapter then replaces the description of rows whose record type is 1 or 2 with a
 * styled span built from the record's name, count and creation date.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrevia.common.mvvm.base.DataBindBaseViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupUserRecordModel;
import com.quavazo.pinpin.disuser.model.OrderRecordListModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.widget.span.SpanBuilder;
import com.quavazo.pinpin.utils.DateUtils;

import java.text.SimpleDateFormat;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class GroupRecordFragmentViewModel extends DataBindBaseViewModel {

    // 数据填充
    public MutableLiveData<PageStatusModel> pageStatus = new MutableLiveData<>();

    public ObservableList<GroupUserRecordItemViewModel> items = new ObservableArrayList<>();
    public final BindingRecyclerViewAdapter itemAdapter = new RecordItemAdapter();
    public ItemBinding<GroupUserRecordItemViewModel> itemBinding = ItemBinding.of(23, R.layout.du_fragment_record_item);

    /**
     * Count of pages loaded; it only grows here, so a refresh needs the caller to reset it to 0
     * first.
     */
    public ObservableInt page = new ObservableInt(0);

    public RecordFlags flags = new RecordFlags();

    public GroupRecordFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * type is not checked here; it passes unchanged to every item of the batch. With no records on
     * page 0, the list ends empty with status 1; with none on a later page, only loadMoreFlag
     * flips.
     */
    public void setRecords(OrderRecordListModel recordListModel, int type) {
        if (recordListModel != null) {
            if (page.get() == 0) {
                items.clear();
                flags.refreshFlag.set(!flags.refreshFlag.get());
                if (recordListModel.getRecordList() != null && recordListModel.getRecordList().size() > 0) {
                    pageStatus.getValue().setStatus(0);
                } else {
                    pageStatus.getValue().setStatus(1);
                }
            } else {
                flags.loadMoreFlag.set(!flags.loadMoreFlag.get());
            }
            if (recordListModel.getRecordList() != null && recordListModel.getRecordList().size() > 0) {
                page.set(page.get() + 1);
                for (GroupUserRecordModel recordModel : recordListModel.getRecordList()) {
                    GroupUserRecordItemViewModel itemViewModel = new GroupUserRecordItemViewModel(this,
                            recordModel,
                            type);
                    items.add(itemViewModel);
                }
            }
        }
    }

    private class RecordItemAdapter extends BindingRecyclerViewAdapter<GroupUserRecordItemViewModel> {

        @Override
        public ViewDataBinding onCreateBinding(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup viewGroup) {
            return super.onCreateBinding(inflater, layoutId, viewGroup);
        }

        @Override
        public void onBindBinding(final ViewDataBinding binding,
                      int variableId,
                      @LayoutRes final int layoutRes,
                      final int position,
                      final GroupUserRecordItemViewModel item) {
            // super binds the row first, so the description set below overrides whatever the
            // layout bound into tv_desc for types 1 and 2, while other types keep the bound text.
            super.onBindBinding(binding, variableId, layoutRes, position, item);
            // Any exception while building, for example from a null record, is swallowed, and the
            // row then shows only what super bound.
            try {
                SpannableStringBuilder desc = null;
                // The chain lists the pieces in display order: the formatted name text, a blank,
                // the count, a blank, the part text, a blank, and the date as yyyy-MM-dd. Each
                // non-blank piece is followed by the size and colour calls after it. Sizes are in
                // dip because of the true flag: 12 for every piece except 11 for the date.
                if (item.record.getType() == 1) {
                    desc = SpanBuilder.of(String.format(GroupRecordFragmentViewModel.this.getContext().getString(R.string.du_group_record_desc_bug), item.record.getName()))
                            .addSpan(new AbsoluteSizeSpan(12, true))
                            .addSpan(new ForegroundColorSpan(GroupRecordFragmentViewModel.this.getContext().getResources().getColor(R.color.du_color_666666)))
                            .setText(GroupRecordFragmentViewModel.this.getContext().getString(R.string.du_blank))
                            .setText(String.valueOf(item.record.getNum()))
                            .addSpan(new AbsoluteSizeSpan(12, true))
                            .addSpan(new ForegroundColorSpan(GroupRecordFragmentViewModel.this.getContext().getResources().getColor(R.color.du_color_FF6557)))
                            .setText(GroupRecordFragmentViewModel.this.getContext().getString(R.string.du_blank))
                            .setText(GroupRecordFragmentViewModel.this.getContext().getString(R.string.du_group_record_part))
                            .addSpan(new AbsoluteSizeSpan(12, true))
                            .addSpan(new ForegroundColorSpan(GroupRecordFragmentViewModel.this.getContext().getResources().getColor(R.color.du_color_666666)))
                            .setText(GroupRecordFragmentViewModel.this.getContext().getString(R.string.du_blank))
                            .setText(DateUtils.format(item.record.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd")))
                            .addSpan(new AbsoluteSizeSpan(11, true))
                            .addSpan(new ForegroundColorSpan(GroupRecordFragmentViewModel.this.getContext().getResources().getColor(R.color.du_color_aaaaaa)))
                            .build();
                } else if (item.record.getType() == 2) {
                    // Identical to the type 1 chain except for the leading format string, so any
                    // styling change has to be made in both branches.
                    desc = SpanBuilder.of(String.format(GroupRecordFragmentViewModel.this.getContext().getString(R.string.du_group_record_desc_refund), item.record.getName()))
                            .addSpan(new AbsoluteSizeSpan(12, true))
                            .addSpan(new ForegroundColorSpan(GroupRecordFragmentViewModel.this.getContext().getResources().getColor(R.color.du_color_666666)))
                            .setText(GroupRecordFragmentViewModel.this.getContext().getString(R.string.du_blank))
                            .setText(String.valueOf(item.record.getNum()))
                            .addSpan(new AbsoluteSizeSpan(12, true))
                            .addSpan(new ForegroundColorSpan(GroupRecordFragmentViewModel.this.getContext().getResources().getColor(R.color.du_color_FF6557)))
                            .setText(GroupRecordFragmentViewModel.this.getContext().getString(R.string.du_blank))
                            .setText(GroupRecordFragmentViewModel.this.getContext().getString(R.string.du_group_record_part))
                            .addSpan(new AbsoluteSizeSpan(12, true))
                            .addSpan(new ForegroundColorSpan(GroupRecordFragmentViewModel.this.getContext().getResources().getColor(R.color.du_color_666666)))
                            .setText(GroupRecordFragmentViewModel.this.getContext().getString(R.string.du_blank))
                            .setText(DateUtils.format(item.record.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd")))
                            .addSpan(new AbsoluteSizeSpan(11, true))
                            .addSpan(new ForegroundColorSpan(GroupRecordFragmentViewModel.this.getContext().getResources().getColor(R.color.du_color_aaaaaa)))
                            .build();
                }
                // desc stays null for types other than 1 and 2, which leaves tv_desc untouched.
                if (desc != null) {
                    TextView tvDesc = binding.getRoot().findViewById(R.id.tv_desc);
                    tvDesc.setText(desc);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Each flag is toggled rather than set, so its value means nothing by itself; only the change
     * marks a finished refresh or load-more.
     */
    public class RecordFlags {
        public ObservableBoolean refreshFlag = new ObservableBoolean(false);
        public ObservableBoolean loadMoreFlag = new ObservableBoolean(false);
    }
}
