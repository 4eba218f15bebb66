package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.accountdashboard.ui.AccountDetailsFragment;
import app.accountdashboard.ui.RegistrationFragment;
import app.tornevan.TorneVanFragment;
import app.viewmodel.BaseFragment;

import accounts2.AccountsFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import ecosystem54.android.ui.MainActivity;

import views.SignUpViewIds;

import app.toolbar.ToolbarType;

import app.fragments.ViewModelFragment;

import scanner.ScannerFragment;

import ui.InternetErrorFragment;

public final class ToolbarStyler {

	/**
	 * Only AccountsFragment and TorneVanFragment give BLUE. Any other fragment, or none,
	 * gives WHITE.
	 */
	@NonNull
	public static ToolbarType toolbarType(MainActivity mainActivity) {
		BaseFragment contentFragment = FragmentLookup.findContentFragment(mainActivity);
		return (contentFragment instanceof AccountsFragment || (contentFragment instanceof TorneVanFragment)) ? ToolbarType.BLUE : ToolbarType.WHITE;
	}

	public static boolean hasBackButton(MainActivity mainActivity) {
		BaseFragment contentFragment = FragmentLookup.findContentFragment(mainActivity);
		return (contentFragment instanceof AccountDetailsFragment) || (contentFragment instanceof AccountsFragment) || (contentFragment instanceof TorneVanFragment) || (contentFragment instanceof ViewModelFragment) || (contentFragment instanceof ScannerFragment) || (contentFragment instanceof RegistrationFragment);
	}

	public static boolean isToolbarVisible(MainActivity mainActivity) {
		return !(FragmentLookup.findContentFragment(mainActivity) instanceof InternetErrorFragment);
	}

	/**
	 * Rebuilds every toolbar view from the current content fragment. toolbarType and the
	 * visibility checks each look the fragment up again.
	 */
	public static void updateToolbar(final MainActivity mainActivity) {
		BaseFragment contentFragment = FragmentLookup.findContentFragment(mainActivity);
		// With no BaseFragment in contentLayout there is no title resource, so the toolbar views
		// are left as they were.
		if (contentFragment == null) {
			return;
		}
		ToolbarType toolbarType = toolbarType(mainActivity);
		{
			MaterialToolbar toolbar = (MaterialToolbar) mainActivity.findViewById(SignUpViewIds.toolbar);
			// 0 shows the toolbar and 8 removes it from the layout. Only InternetErrorFragment
			// hides it.
			toolbar.setVisibility(isToolbarVisible(mainActivity) ? 0 : 8);
			toolbar.setBackgroundColor(ContextCompat.getColor(mainActivity, toolbarType.backgroundColor()));
			ImageView backView = (ImageView) mainActivity.findViewById(SignUpViewIds.backIcon);
			backView.setImageResource(toolbarType.backIcon());
			// 4 hides the back icon but, unlike 8, keeps its space in the layout.
			backView.setVisibility(hasBackButton(mainActivity) ? 0 : 4);
			// setOnClickListener replaces the previous listener, so repeated updates do not stack
			// handlers.
			backView.setOnClickListener(new View.OnClickListener() {
				@Override // android.view.View.OnClickListener
				public final void onClick(View it) {
					mainActivity.onBackPressed();
				}
			});
			{
				TextView textView = (TextView) mainActivity.findViewById(SignUpViewIds.titleText);
				textView.setText(mainActivity.getString(contentFragment.getTitleResId()));
				textView.setTextColor(ContextCompat.getColor(mainActivity, toolbarType.getTextColor()));
			}
			{
				MaterialCardView cardLayout = (MaterialCardView) mainActivity.findViewById(SignUpViewIds.cardLayout);
				cardLayout.setBackgroundColor(ContextCompat.getColor(mainActivity, toolbarType.backgroundColor()));
				cardLayout.setOnClickListener(new View.OnClickListener() {
					@Override // android.view.View.OnClickListener
					public final void onClick(View it) {
						LanguageMenu.handleLanguageSettingsClick(mainActivity, it);
					}
				});
			}
			{
				ImageView flagView = (ImageView) mainActivity.findViewById(SignUpViewIds.flagIcon);
				flagView.setImageResource(mainActivity.getLanguageDao().getLanguage().flagIcon());
			}
			{
				ImageView menuView = (ImageView) mainActivity.findViewById(SignUpViewIds.menuIcon);
				menuView.setImageResource(toolbarType.menuIcon());
			}
		}
	}
}
