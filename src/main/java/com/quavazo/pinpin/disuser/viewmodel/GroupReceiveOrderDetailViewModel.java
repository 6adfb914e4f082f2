/*
 * Drives an order-detail screen where each commodity row has an editable quantity. setCommodities
 * rebuilds the item list from a CommodityListModel and marks the page status as having items or
 * empty. The custom adapter styles each row's name and spec. It also attaches a TextWatcher that
 * writes typed quantities straight into that row's CommodityModel, so the models behind items
 * carry the current counts. submitClick only records a timestamp and leaves the submission itself
 * to whatever observes submitTime.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavazo.pinpin.base.PPBaseViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.CommodityListModel;
import com.quavazo.pinpin.disuser.model.CommodityModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class GroupReceiveOrderDetailViewModel extends PPBaseViewModel {

    // 数据填充
    public MutableLiveData<PageStatusModel> pageStatus = new MutableLiveData<>();
    public ObservableList<CommodityItemViewModel> items = new ObservableArrayList<>();
    public final BindingRecyclerViewAdapter itemAdapter = new OrderDetailAdapter();
    public ItemBinding<CommodityItemViewModel> itemBinding = ItemBinding.of(23, R.layout.du_item_group_order_detial);

    /**
     * Gate for submitClick; while it is false, clicks leave submitTime untouched.
     */
    public ObservableField<Boolean> submitEnabled = new ObservableField<>(true);
    public ObservableField<Long> submitTime = new ObservableField<>();

    public GroupReceiveOrderDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * pageStatus must already hold a PageStatusModel, because its status is changed in place
     * rather than replaced. A null argument leaves the list as it was. Otherwise the list is
     * cleared first, then status becomes 0 when any goods exist and 1 when the goods list is null
     * or empty.
     */
    public void setCommodities(CommodityListModel commodityListModel) {
        if (commodityListModel != null) {

            items.clear();
            if (commodityListModel.getGoodList() != null && commodityListModel.getGoodList().size() > 0) {
                for (CommodityModel commodityModel : commodityListModel.getGoodList()) {
                    CommodityItemViewModel itemViewModel = new CommodityItemViewModel(this,
                            commodityModel);
                    items.add(itemViewModel);
                    pageStatus.getValue().setStatus(0);
                }
            } else {
                pageStatus.getValue().setStatus(1);
            }

        }
    }

    private class OrderDetailAdapter extends BindingRecyclerViewAdapter<CommodityItemViewModel> {
        @Override
        public void onBindBinding(final ViewDataBinding binding,
                      int variableId,
                      @LayoutRes final int layoutRes,
                      final int position,
                      final CommodityItemViewModel item) {
            // A recycled row drops the watcher of its previous item first, or the new count would
            // also be written into that item.
            EditText oldNum = binding.getRoot().findViewById(R.id.et_num);
            oldNum.removeTextChangedListener((TextWatcher) oldNum.getTag(R.id.et_num));
            // The old watcher is removed before super binds the new item, so any text the binding
            // writes into et_num does not reach the previous item's model.
            super.onBindBinding(binding, variableId, layoutRes, position, item);

            // 部分数据特殊处理
            if (item.commodity != null) {
                CommodityModel commodity = item.commodity;

                String goodName = commodity.getGoodName();
                String goodSpec = commodity.getGoodSpect();
                String goodPack = commodity.getGoodDesc();

                // With an empty name, the row keeps whatever the layout binding set. For a
                // five-character name, the first span covers 0 to 5 in the name colour, and the
                // second covers 5 to the end (the formatted spec and pack) in the lighter colour.
                if (!TextUtils.isEmpty(goodName)) {
                    String specDesc = String.format(GroupReceiveOrderDetailViewModel.this.getContext()
                            .getString(R.string.du_commodity_spec), goodSpec, goodPack);
                    SpannableString spannableString = new SpannableString(new StringBuilder(goodName).append(specDesc));
                    ForegroundColorSpan nameColor = new ForegroundColorSpan(GroupReceiveOrderDetailViewModel.this.getContext()
                            .getResources().getColor(R.color.du_color_444444));
                    ForegroundColorSpan specColor = new ForegroundColorSpan(GroupReceiveOrderDetailViewModel.this.getContext()
                            .getResources().getColor(R.color.du_color_aaaaaa));
                    spannableString.setSpan(nameColor, 0, goodName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(specColor, goodName.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    TextView tvName = binding.getRoot().findViewById(R.id.tv_name);
                    tvName.setText(spannableString);
                }

                EditText etNum = binding.getRoot().findViewById(R.id.et_num);
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s != null) {
                            EditText etNum = binding.getRoot().findViewById(R.id.et_num);
                            // Keeps the cursor at the end of the text after every change.
                            etNum.setSelection(s.toString().length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text stores 0. Other text must parse as an int, since parseInt
                        // throws on anything else, such as more digits than an int holds.
                        if (TextUtils.isEmpty(s)) {
                            item.commodity.setNum(0);
                        } else {
                            item.commodity.setNum(Integer.parseInt(s.toString()));
                        }
                    }
                };
                // The watcher is attached only when the item has a commodity. It is also kept as
                // the view's tag under the et_num id so the next bind of this row can remove it.
                etNum.addTextChangedListener(watcher);
                etNum.setTag(R.id.et_num, watcher);
            }
        }
    }

    public View.OnClickListener submitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each accepted click stores a new millisecond value, so observers see a change even
            // on repeated submits.
            if (submitEnabled.get()) {
                submitTime.set(System.currentTimeMillis());
            }
        }
    };

    @Override
    public int getTitleRes() {
        return R.string.du_group_receive_list;
    }

    @Override
    public int getTopBarColorRes() {
        return R.color.du_topbar_bg;
    }

    @Override
    public int getBackIconRes() {
        return R.mipmap.common_btn_back;
    }
}
