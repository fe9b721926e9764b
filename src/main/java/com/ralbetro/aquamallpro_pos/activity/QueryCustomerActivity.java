/*
 * Wires a search field, a history list and a customer list together. Every keystroke reloads the
 * history from QueryRecordInfoDao, filtered by the text. A search, from the button or a history
 * tap, first saves the code if it is new, then asks OkHttpFunc.QueryCustomer for matches and shows
 * them in the RecyclerView. Both adapters hold this activity's own lists, so each refresh clears
 * and refills those lists in place. Tapping a customer passes that CustomerInfo to
 * PurchaseActivity under the key CUSTOMER_INFO, and the loading receiver shows the wait dialog
 * whenever loading broadcasts arrive while the screen lives.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.adapter.QueryCustomerAdapter;
import com.ralbetro.aquamallpro_pos.adapter.QueryRecordAdapter;
import com.ralbetro.aquamallpro_pos.db.queryrecord.bean.QueryRecordInfo;
import com.ralbetro.aquamallpro_pos.db.queryrecord.dao.QueryRecordInfoDao;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.aquamallpro_pos.utils.ViewUtils;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The sale's first step: finds customers by the code typed (customer or meter number) and opens
 * the purchase for the one picked. Each searched code is kept in the search history, which is
 * shown filtered by what is typed.
 */
public class QueryCustomerActivity extends BaseActivity {
    private EditText etQueryCode;
    private ListView lvQueryRecord;
    private QueryRecordInfoDao mRecordDao;
    private QueryRecordAdapter mRecordAdapter;
    private QueryCustomerAdapter mCustomerAdapter;
    /**
     * Shared by reference with the adapters: replace the contents, never the list object, or the
     * adapters keep showing the old one.
     */
    private List<QueryRecordInfo> mRecords = new ArrayList<>();
    private List<CustomerInfo> mCustomers = new ArrayList<>();

    @Override
    protected int setContentViewID() {
        return R.layout.activity_query_customer;
    }

    @Override
    protected void initData() {
        // Registered so that ActivityStack.clearAllActivity can close this screen; onDestroy pops
        // it again.
        ActivityStack.getScreenManager().pushActivity(this);
        registerLoadingReceiver();
        etQueryCode = (EditText) findViewById(R.id.et_query_code);
        lvQueryRecord = (ListView) findViewById(R.id.lv_query_record);
        RecyclerView rcCustomer = (RecyclerView) findViewById(R.id.rc_customer);
        mRecordDao = new QueryRecordInfoDao(this);
        mRecordAdapter = new QueryRecordAdapter(this, mRecords);
        lvQueryRecord.setAdapter(mRecordAdapter);
        mCustomerAdapter = new QueryCustomerAdapter(this, mCustomers);
        rcCustomer.setLayoutManager(new LinearLayoutManager(this));
        rcCustomer.setAdapter(mCustomerAdapter);
        // Fills the history list before any text is typed, using an empty filter.
        showRecords("");
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.Purchase);
        ViewUtils.addTextChangeListener(etQueryCode, new ViewUtils.OnTextWatcherListener() {
            @Override
            public void onTextChange(CharSequence s) {
                showRecords(s.toString());
            }
        });
        lvQueryRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires the text watcher first, so the history is refiltered to the picked
                // code before query runs.
                etQueryCode.setText(mRecords.get(position).getQuerynum());
                query();
            }
        });
        findViewById(R.id.btn_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
        mCustomerAdapter.setOnItemClickListener(new QueryCustomerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openActivity("CUSTOMER_INFO", mCustomers.get(position), PurchaseActivity.class);
            }
        });
    }

    /**
     * Reloads from the database on every call, so the list reflects inserts made by query.
     */
    private void showRecords(String prefix) {
        mRecords.clear();
        mRecords.addAll(mRecordDao.listFuzzyAll(prefix));
        mRecordAdapter.notifyDataSetChanged();
    }

    private void query() {
        String code = getEditTextStr(etQueryCode);
        // Keeps one history row per code: an existing entry is not inserted again, nor is its time
        // updated.
        if (!hasRecord(code)) {
            QueryRecordInfo record = new QueryRecordInfo();
            record.setQuerynum(code);
            record.setCurrentTime(System.currentTimeMillis());
            mRecordDao.insert(record);
        }
        showRecords(code);
        // The search runs even when the code was already in the history; the customer list is
        // replaced only on success.
        OkHttpFunc.QueryCustomer(this, code, new ConnectNetResultListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object obj) {
                mCustomers.clear();
                // The unchecked cast relies on QueryCustomer handing back a List of CustomerInfo.
                mCustomers.addAll((List<CustomerInfo>) obj);
                mCustomerAdapter.setData(mCustomers);
            }
        });
    }

    private boolean hasRecord(String code) {
        // Only an exact, case-sensitive equal counts; any other rows the DAO returns for the code
        // are skipped.
        for (QueryRecordInfo record : mRecordDao.listFuzzyAll(code)) {
            if (code.equals(record.getQuerynum())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
        unregisterLoadingReceiver();
    }
}
