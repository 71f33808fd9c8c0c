/*
 * Renders the entries of one search result section, choosing the layout from the section's show
 * type: contacts, news consults, workflows or app market entries. getItemCount and getItemViewType
 * switch on the same show-type string. onCreateViewHolder turns the view type into one of four
 * holders and records the parent context, and onBindViewHolder dispatches on the holder class to
 * the matching bind method. Each bind method reads its entry from the SearchBean list for that
 * show type and colors the first keyword match in the entry's main text. Click handlers re-read
 * the entry by the holder's current adapter position before opening contact details, an article or
 * an app.
 */
package com.brilarix.app.addressbook.culture.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.clock.MessageUtil;
import com.brilarix.app.addressbook.contacts.EmployeeDetailActivity;
import com.brilarix.app.addressbook.contacts.data.BaseItem;
import com.brilarix.app.addressbook.contacts.data.TabBean;
import com.brilarix.app.addressbook.global.search.data.SearchBean;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.IntentUtil;
import com.brilarix.app.addressbook.util.UiUtil;
import com.brilarix.app.addressbook.util.ContactDefaultsHelper;
import com.brilarix.app.addressbook.view.ProxyClickListener;
import com.brilarix.app.addressbook.web_apps.data.ItemH5AppResponse;
import com.brilarix.app.addressbook.web_apps.manager.AppManager;
import com.brilarix.culture.data.DetailParams;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.detail.CultureDetailActivity;
import com.brilarix.culture.util.ReadCountUtil;
import com.jalnotix.base.global.GlobalKt;
import com.brilarix.culture.widget.CircleImageViews;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

public class SearchListDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set in onCreateViewHolder. RecyclerView creates a holder before it binds one, so bind
     * methods and their click handlers find it set.
     */
    private Context context;
    private final String keyword;
    /**
     * The keyword stays fixed for this adapter's life, so a new keyword needs a new adapter;
     * GlobalSearchAdapter builds one on every bind.
     */
    public SearchListDataAdapter(String keyword, SearchBean searchBean) {
        this.keyword = keyword;
        this.searchBean = searchBean;
    }
    private SearchBean searchBean;
    /**
     * getItemViewType maps each show-type string below to one of these codes, and
     * onCreateViewHolder maps each code back to a layout and holder.
     */
    private final int contactsViewType = 0;
    private final int newsViewType = 1;
    private final int workFlowViewType = 2;
    private final int appViewType = 3;
    private final String contactsShowType = "contacts";//通讯录
    private final String consultsShowType = "consults";//资讯
    private final String workFlowsShowType = "workflows";//工作流
    private final String appsShowType = "apps";//应用市场
    /**
     * Returns Kotlin's Unit type so it can serve as the function that GlobalKt.runDelayed runs. It
     * redraws the row at the holder's current position so that bindNewsItem shows the updated read
     * count.
     */
    private Unit refreshNewsItem(NewsViewHolder holder) {
        notifyItemChanged(holder.getAdapterPosition());
        return null;
    }
    private void onConsultClick(SearchBean.Consults consults, NewsViewHolder holder, View v) {
        Tracker.onClick(v);
        // The detail screen gets only an ItemResponse whose content id is the article id turned
        // into a string, wrapped in DetailParams.
        ItemResponse itemResponse = new ItemResponse();
        itemResponse.setContentId(String.valueOf(consults.getArticle_id()));
        DetailParams params = new DetailParams();
        params.setItem(itemResponse);
        GlobalKt.navigateTo(CultureDetailActivity.class, params);
        //标记已读
        consults.setReadNum(ReadCountUtil.increase(consults.getReadNum()));
        // The row is redrawn 800 ms after navigation is requested rather than at once; the redraw
        // rebinds the count that was increased on the line above.
        GlobalKt.runDelayed(800L, () -> refreshNewsItem(holder));
    }
    static class AddressBookViewHolder extends RecyclerView.ViewHolder {
        CircleImageViews people;
        TextView empName;
        TextView jobName;
        TextView deptName;
        ImageView ivCallPhone;
        public AddressBookViewHolder(@NonNull View itemView) {
            super(itemView);
            people = itemView.findViewById(R.id.people);
            empName = itemView.findViewById(R.id.empName);
            jobName = itemView.findViewById(R.id.jobName);
            deptName = itemView.findViewById(R.id.deptName);
            ivCallPhone = itemView.findViewById(R.id.ivCallPhone);
        }
    }
    static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvPubTime, tvReadNum, tvEditor;
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPubTime = itemView.findViewById(R.id.tvPubTime);
            tvReadNum = itemView.findViewById(R.id.tvReadNum);
            tvEditor = itemView.findViewById(R.id.tvEditor);
        }
    }
    static class WorkFlowViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        public WorkFlowViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
    static class AppMarketViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView ivAppLogo;
        private TextView tvAppName;
        private TextView tvPowerFlag;
        AppMarketViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivAppLogo = itemView.findViewById(R.id.ivAppLogo);
            tvAppName = itemView.findViewById(R.id.tvAppName);
            tvPowerFlag = itemView.findViewById(R.id.tvPowerFlag);
        }
    }
    @SuppressLint("SetTextI18n")
    private void bindAddressBookItem(AddressBookViewHolder holder, int position) {
        List<SearchBean.Contacts> contacts = searchBean.getContacts();
        // When the contacts list is null or empty, the holder is left unbound and keeps whatever
        // an earlier bind wrote into it.
        if (contacts !=null && contacts.size() > 0) {
            SearchBean.Contacts contact = contacts.get(position);
            highlightText(holder.empName, contact.getEmpname());
            // Glide loads the head photo using the context recorded in onCreateViewHolder. The
            // jobName view is filled with the employee code.
            Glide.with(context).load(contact.getHeadPhoto()).into(holder.people);
            holder.jobName.setText(contact.getEmpcode());
            holder.deptName.setText(contact.getDeptName());
            holder.ivCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // The phone number comes from the contact captured at bind time, unlike the
                    // row click below, which re-reads the contact by position. When the number is
                    // empty, a toast is shown instead of dialling.
                    if (TextUtils.isEmpty(contact.getContactPhone())) {
                        ToastUtil.showToast("该人员OA未录入联系号码");
                    } else {
                        IntentUtil.callNumber(context, contact.getContactPhone(), "");
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                }
            });
            // The employee detail screen gets a pair of objects. The first is a TabBean filled
            // with defaults and then given the contact's department code, department name and the
            // label 搜索 (search). The second is a BaseItem carrying only the employee code. The
            // contact is re-read by current adapter position, and a click at NO_POSITION does
            // nothing.
            holder.itemView.setOnClickListener(new ProxyClickListener() {
                @Override
                public void onProxyClick(View view) {
                    TabBean orgInfo = new TabBean();
                    BaseItem item = new BaseItem();
                    ContactDefaultsHelper.fillDefaults(orgInfo, "");
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    SearchBean.Contacts contacts = searchBean.getContacts().get(pos);
                    orgInfo.setOrgId(contacts.getDeptCode());
                    orgInfo.setOrgName(contacts.getDeptName());
                    orgInfo.setName("搜索");
                    item.setEmpCode(contacts.getEmpcode());
                    UiUtil.startActivity(context, EmployeeDetailActivity.class, new Pair<TabBean, BaseItem>(orgInfo, item));
                }
            });
        }
    }
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    private void bindNewsItem(NewsViewHolder holder, int position) {
        SearchBean.Consults consults = searchBean.getConsults().get(position);
        highlightText(holder.tvTitle, consults.getTitle());
        holder.tvEditor.setText(consults.getCreatedept());
        // Clearing the compound drawables removes any icon a reused view may still carry, leaving
        // only the formatted count with the " 阅读" (reads) suffix.
        holder.tvReadNum.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        holder.tvReadNum.setText(ReadCountUtil.format(String.valueOf(consults.getReadNum())) + " 阅读");
        // 初始化日期/时间计算
        SimpleDateFormat formatter = null;
        try {
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // over. Parsing reads only the leading year-month-day part, so trailing time text is
            // ignored. The output keeps month and day and drops the year, and a ParseException
            // blanks the label.
            formatter = new SimpleDateFormat("yyyy-MM-dd");
            formatter.setLenient(false);
            Date newPptime = formatter.parse(consults.getPublishtime());
            formatter = new SimpleDateFormat("MM-dd");
            String pubTime = formatter.format(newPptime);
            holder.tvPubTime.setText(pubTime);
        } catch (ParseException e) {
            e.printStackTrace();
            holder.tvPubTime.setText("");
        }
        // The click receives this bind's consults object, so the read count it raises is the one
        // the row shows when it is next bound.
        holder.itemView.setOnClickListener(v -> onConsultClick(consults, holder, v));
    }
    @SuppressLint("ResourceAsColor")
    private void highlightText(TextView textView, String searchText) {
        int start = searchText.indexOf(keyword);
        if (start != -1) {
            SpannableString spannableString = new SpannableString(searchText);
            int color = context.getResources().getColor(R.color.blue2);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(colorSpan, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(searchText);
        }
    }
    @SuppressLint("SetTextI18n")
    private void bindAppMarketItem(AppMarketViewHolder holder, int position) {
        List<ItemH5AppResponse.AppInfo> apps = searchBean.getApps();
        // A null apps list leaves the holder unbound.
        if (apps == null) return;
        ItemH5AppResponse.AppInfo appInfo = apps.get(position);
        // Defaults are filled into the entry before any of its getters are read for display.
        ContactDefaultsHelper.fillDefaults(appInfo, "");
        //加载图片
        Glide.with(context.getApplicationContext())
                .load(appInfo.getAppIcon())
                .error(R.drawable.ic_app_default)
                .into(holder.ivAppLogo);
        highlightText(holder.tvAppName, appInfo.getAppCN());
        // The flag label is shown when isPowerFlag is false, the same case in which a click only
        // shows the 无权限 (no permission) message.
        holder.tvPowerFlag.setVisibility(appInfo.isPowerFlag() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Both opening an app and showing the message need an Activity, so with any other
                // context the click does nothing.
                if (!(context instanceof Activity)) { return; }
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                final ItemH5AppResponse.AppInfo itemR = searchBean.getApps().get(pos);
                if (!itemR.isPowerFlag()) {
                    MessageUtil.showMessage((Activity) context, "无权限");
                    return;
                }
                AppManager.openApp((Activity) context, itemR);
            }
        });
    }
    @Override
    public int getItemCount() {
        // The count comes only from the list that matches the show type. A null SearchBean, a null
        // list or an unrecognized show type gives 0, so nothing is bound.
        int itemCount = 0;
        if (searchBean != null) {
            switch (searchBean.getShowType()) {
                case contactsShowType://通讯录
                    if (searchBean.getContacts() != null) {
                        itemCount = searchBean.getContacts().size();
                    }
                    break;
                case consultsShowType://资讯
                    if (searchBean.getConsults() != null) {
                        itemCount = searchBean.getConsults().size();
                    }
                    break;
                case workFlowsShowType://工作流
                    if (searchBean.getWorkflows() != null) {
                        itemCount = searchBean.getWorkflows().size();
                    }
                    break;
                case appsShowType://应用市场
                    if (searchBean.getApps() != null) {
                        itemCount = searchBean.getApps().size();
                    }
                    break;
            }
        }
        return itemCount;
    }
    @Override
    public int getItemViewType(int position) {
        // All rows in this adapter share one view type, chosen by the show type alone. An unknown
        // show type falls back to the superclass default of 0, the contacts type, but getItemCount
        // returns 0 in that case, so no row is built.
        if (searchBean == null) { return super.getItemViewType(position); }
        switch (searchBean.getShowType()) {
            case contactsShowType://通讯录
                return contactsViewType;
            case consultsShowType://资讯
                return newsViewType;
            case workFlowsShowType://工作流
                return workFlowViewType;
            case appsShowType://应用市场
                return appViewType;
            default:
                return super.getItemViewType(position);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch follows the holder class that onCreateViewHolder chose from getItemViewType, so
        // each holder reaches the binder for its own layout.
        if (holder instanceof AddressBookViewHolder) {
            bindAddressBookItem((AddressBookViewHolder) holder, position);
        }
        else if (holder instanceof NewsViewHolder) {
            bindNewsItem((NewsViewHolder) holder, position);
        }
        else if (holder instanceof WorkFlowViewHolder) {
            bindWorkFlowItem((WorkFlowViewHolder) holder, position);
        }
        else if (holder instanceof AppMarketViewHolder) {
            bindAppMarketItem((AppMarketViewHolder) holder, position);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is recorded for the bind methods, Glide and the click handlers. The
        // Activity check in the app click handler depends on this context being an Activity.
        context = parent.getContext();
        if (viewType == contactsViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_culture_square_address_book_list, parent, false);
            return new AddressBookViewHolder(view);
        } else if (viewType == newsViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_culture_square_news_list, parent, false);
            return new NewsViewHolder(view);
        } else if (viewType == workFlowViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_culture_square_work_flow_list, parent, false);
            return new WorkFlowViewHolder(view);
        } else if (viewType == appViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_culture_square_app_market_list, parent, false);
            return new AppMarketViewHolder(view);
        }
        // Any view type outside 0 to 3 falls back to the contacts layout and holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_culture_square_address_book_list, parent, false);
        return new AddressBookViewHolder(view);
    }
    private void bindWorkFlowItem(WorkFlowViewHolder holder, int position) {
        // Like bindNewsItem, this reads its list without a null check. It relies on getItemCount
        // being nonzero only when the list for the show type exists.
        SearchBean.Workflows workflow = searchBean.getWorkflows().get(position);
        highlightText(holder.tvTitle, workflow.getTitle());
        holder.tvContent.setText(workflow.getContent());
    }
}
