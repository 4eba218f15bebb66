/*
 * Shows a list of accounts in a RecyclerView, inflating one row per item and filling it through
 * AccountViewHolder. The adapter passes itself to each holder as the AccountListener. A tap on a
 * row's select-default or open-dashboard area therefore comes back to this adapter, which forwards
 * it to whichever Kotlin function was set for that action.
 */
package app.accounts.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import model.AccountModel;

import resources.LayoutRes;

public final class AccountAdapter extends RecyclerView.Adapter<AccountViewHolder> implements AccountListener {

    /**
     * Kept as passed, not copied; the item count and bound rows are read from this list at each
     * call.
     */
    private final List<AccountModel> accountModels;

    /**
     * Null until set; while null, open-dashboard taps are dropped.
     */
    private Function1<? super AccountModel, Unit> openDashboardListener;

    /**
     * Same rule as the field above, for select-default taps.
     */
    private Function1<? super AccountModel, Unit> selectDefaultListener;

    public AccountAdapter(List<AccountModel> accountModels) {
        Intrinsics.checkNotNullParameter(accountModels, "accountModels");

        this.accountModels = accountModels;
    }

    public void setOpenDashboardListener(Function1<? super AccountModel, Unit> listener) {
        this.openDashboardListener = listener;
    }

    public void setSelectDefaultListener(Function1<? super AccountModel, Unit> listener) {
        this.selectDefaultListener = listener;
    }

    @Override
    public int getItemCount() {
        return accountModels.size();
    }

    public void onOpenDashboard(AccountModel accountModel) {
        Intrinsics.checkNotNullParameter(accountModel, "accountModel");

        Function1<? super AccountModel, Unit> listener = this.openDashboardListener;

        if (listener != null) {
            listener.invoke(accountModel);
        }
    }

    public void onSelectDefault(AccountModel accountModel) {
        Intrinsics.checkNotNullParameter(accountModel, "accountModel");

        Function1<? super AccountModel, Unit> listener = this.selectDefaultListener;

        if (listener != null) {
            listener.invoke(accountModel);
        }
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // getOrNull gives null for a position outside the list; the holder then keeps whatever it
        // showed before.
        AccountModel accountModel = CollectionsKt.getOrNull(accountModels, position);

        if (accountModel != null) {
            holder.bind(accountModel, this);
        }
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutRes.accountItem, parent, false);

        Intrinsics.checkNotNullExpressionValue(view, "view");

        return new AccountViewHolder(view);
    }

}
