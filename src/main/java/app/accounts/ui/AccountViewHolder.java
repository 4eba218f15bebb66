/*
 * Fills one account row with the name, comment, default marker, uuid and type text, and wires the
 * row's tap areas. bind must run each time the row is reused, because it resets every piece of
 * view state it touches from the given model: icon, detail-row visibility and click listeners.
 * Tapping the details toggle flips the detail rows in place without rebinding. Select-default and
 * open-dashboard taps go to the AccountListener given to bind.
 */
package app.accounts.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import model.AccountModel;

import resources.ColorRes;
import resources.DrawableRes;
import resources.StringRes;
import resources.ViewIds;

public final class AccountViewHolder extends RecyclerView.ViewHolder {

    /**
     * Drawable ids for the details toggle: checked while the type rows are open, unchecked while
     * they are closed.
     */
    private static final int iconChecked = DrawableRes.iconChecked;

    private static final int iconUnchecked = DrawableRes.iconUnchecked;

    private final View view;

    public AccountViewHolder(View view) {
        super(view);

        Intrinsics.checkNotNullParameter(view, "view");

        this.view = view;

        // Stores the holder on the row view, so code holding only the view can get it back with
        // getTag().
        view.setTag(this);
    }

    /**
     * Forwards a tap for the account captured at bind time; the tapped view is ignored.
     */
    private static void onSelectDefaultClick(AccountListener callback, AccountModel accountModel, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(accountModel, "$accountModel");

        callback.onSelectDefault(accountModel);
    }

    private static void onOpenDashboardClick(AccountListener callback, AccountModel accountModel, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(accountModel, "$accountModel");

        callback.onOpenDashboard(accountModel);
    }

    private void bindComment(AccountModel accountModel) {
        String commentText;
        int commentColor;
        String comment = accountModel.getAccount().getConfig().getComment();

        // A null comment and one made only of whitespace are both shown as the no-comment string,
        // lower-cased with the default locale, in its own colour.
        if (comment == null || StringsKt.isBlank(comment)) {
            commentText = view.getContext().getString(StringRes.noComment).toLowerCase(Locale.getDefault());
            commentColor = ContextCompat.getColor(view.getContext(), ColorRes.noCommentColor);
        } else {
            commentText = accountModel.getAccount().getConfig().getComment();
            commentColor = ContextCompat.getColor(view.getContext(), ColorRes.commentColor);
        }

        view.<TextView>findViewById(ViewIds.commentText).setText(commentText);

        view.<TextView>findViewById(ViewIds.commentText).setTextColor(commentColor);
    }

    private void bindTitle(AccountModel accountModel) {
        view.<TextView>findViewById(ViewIds.titleText).setText(new StringBuilder().append(accountModel.getAccount().getUserInfo().getFirstName()).append(" ").append(accountModel.getAccount().getUserInfo().getLastName()).toString());
    }

    private void bindDetails(AccountModel accountModel) {
        // All detail rows start hidden, so a recycled row never keeps the open state of the
        // account it showed before.
        view.<TextView>findViewById(ViewIds.uuidLabel).setVisibility(View.GONE);

        view.<TextView>findViewById(ViewIds.uuidText).setVisibility(View.GONE);

        view.<TextView>findViewById(ViewIds.typeLabel).setVisibility(View.GONE);

        view.<TextView>findViewById(ViewIds.typeText).setVisibility(View.GONE);

        view.<LinearLayout>findViewById(ViewIds.paddingLayout).setVisibility(View.GONE);

        // The divider and both action areas show only for accounts that are not the default.
        view.findViewById(ViewIds.divider).setVisibility(accountModel.isDefault() ? View.GONE : View.VISIBLE);

        view.<LinearLayout>findViewById(ViewIds.selectDefaultLayout).setVisibility(accountModel.isDefault() ? View.GONE : View.VISIBLE);

        view.<LinearLayout>findViewById(ViewIds.openDashboardLayout).setVisibility(accountModel.isDefault() ? View.GONE : View.VISIBLE);

        // A default account always shows the padding and uuid rows, even while the details are
        // closed.
        if (accountModel.isDefault()) {
            view.<LinearLayout>findViewById(ViewIds.paddingLayout).setVisibility(View.VISIBLE);

            view.<TextView>findViewById(ViewIds.uuidLabel).setVisibility(View.VISIBLE);

            view.<TextView>findViewById(ViewIds.uuidText).setVisibility(View.VISIBLE);
        }

        // The listener captures this model, so it is set again on every bind.
        view.<LinearLayout>findViewById(ViewIds.detailsToggle).setOnClickListener(v -> toggleDetails(this, accountModel, v));
    }

    /**
     * Flips each of the four detail rows on its own, then re-applies the default-account rules.
     * Example: for a default account, bind leaves uuid visible and type hidden. A tap flips uuid
     * to hidden and type to visible, then the final block forces uuid back to visible, so only the
     * type rows really toggle. For other accounts all four rows open together, and a second tap
     * closes them.
     */
    private static void toggleDetails(AccountViewHolder viewHolder, AccountModel accountModel, View v) {
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(accountModel, "$accountModel");

        viewHolder.view.<TextView>findViewById(ViewIds.uuidLabel).setVisibility(viewHolder.view.<TextView>findViewById(ViewIds.uuidLabel).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        viewHolder.view.<TextView>findViewById(ViewIds.uuidText).setVisibility(viewHolder.view.<TextView>findViewById(ViewIds.uuidText).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        viewHolder.view.<TextView>findViewById(ViewIds.typeLabel).setVisibility(viewHolder.view.<TextView>findViewById(ViewIds.typeLabel).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        viewHolder.view.<TextView>findViewById(ViewIds.typeText).setVisibility(viewHolder.view.<TextView>findViewById(ViewIds.typeText).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        viewHolder.view.<LinearLayout>findViewById(ViewIds.selectDefaultLayout).setVisibility(accountModel.isDefault() ? View.GONE : View.VISIBLE);

        viewHolder.view.<LinearLayout>findViewById(ViewIds.openDashboardLayout).setVisibility(accountModel.isDefault() ? View.GONE : View.VISIBLE);

        // The icon follows the type label because that label flips on every tap for every account,
        // unlike the uuid rows.
        boolean visible = viewHolder.view.<TextView>findViewById(ViewIds.typeLabel).getVisibility() == View.VISIBLE;

        viewHolder.view.<ImageView>findViewById(ViewIds.iconView).setImageResource(visible ? iconChecked : iconUnchecked);

        if (accountModel.isDefault()) {
            viewHolder.view.<LinearLayout>findViewById(ViewIds.paddingLayout).setVisibility(View.VISIBLE);

            viewHolder.view.<TextView>findViewById(ViewIds.uuidLabel).setVisibility(View.VISIBLE);

            viewHolder.view.<TextView>findViewById(ViewIds.uuidText).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws if either argument is null; both stay captured by this row's click listeners until
     * the next bind.
     */
    public final void bind(AccountModel accountModel, AccountListener callback) {
        Intrinsics.checkNotNullParameter(accountModel, "accountModel");
        Intrinsics.checkNotNullParameter(callback, "callback");

        bindTitle(accountModel);

        view.<ImageView>findViewById(ViewIds.defaultAccountIcon).setVisibility(accountModel.isDefault() ? View.VISIBLE : View.GONE);

        // Reset to unchecked because bindDetails closes the detail rows; otherwise a recycled row
        // could show the checked icon.
        view.<ImageView>findViewById(ViewIds.iconView).setImageResource(iconUnchecked);

        bindComment(accountModel);

        view.<TextView>findViewById(ViewIds.uuidText).setText(accountModel.getAccount().getAuthority().getUuid());

        // The type text is a fixed literal, not a string resource: isClassic selects "Classic",
        // and anything else gives "Ecosystem54".
        view.<TextView>findViewById(ViewIds.typeText).setText(accountModel.getAccount().getConfig().isClassic() ? "Classic" : "Ecosystem54");

        bindDetails(accountModel);

        view.<LinearLayout>findViewById(ViewIds.selectDefaultLayout).setOnClickListener(v -> onSelectDefaultClick(callback, accountModel, v));

        view.<LinearLayout>findViewById(ViewIds.openDashboardLayout).setOnClickListener(v -> onOpenDashboardClick(callback, accountModel, v));

        view.<LinearLayout>findViewById(ViewIds.openDashboardLayout).setVisibility(accountModel.isDefault() ? View.GONE : View.VISIBLE);
    }

}
