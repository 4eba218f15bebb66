/*
 * Derives the toolbar's look from whichever BaseFragment currently fills the content container and
 * applies it to MainActivity's toolbar views. Each helper does its own FragmentLookup, so
 * updateToolbar reads the fragment several times. It sets visibility, colours, the back icon and
 * its click, the title, the language card that opens LanguageMenu, the flag for the stored
 * language and the menu icon.
 */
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

	/**
	 * True for six fragment types; for any other fragment, or when none is found, the back icon is
	 * hidden.
	 */
	public static boolean hasBackButton(MainActivity mainActivity) {
		BaseFragment contentFragment = FragmentLookup.findContentFragment(mainActivity);
		return (contentFragment instanceof AccountDetailsFragment) || (contentFragment instanceof AccountsFragment) || (contentFragment instanceof TorneVanFragment) || (contentFragment instanceof ViewModelFragment) || (contentFragment instanceof ScannerFragment) || (contentFragment instanceof RegistrationFragment);
	}

	/**
	 * Also true when the container holds no BaseFragment, since instanceof on null is false.
	 */
	public static boolean isToolbarVisible(MainActivity mainActivity) {
		return !(FragmentLookup.findContentFragment(mainActivity) instanceof InternetErrorFragment);
	}

	public static void updateToolbar(final MainActivity mainActivity) {
		BaseFragment contentFragment = FragmentLookup.findContentFragment(mainActivity);
		// Without a BaseFragment there is no title resource to show, so the toolbar is left
		// exactly as it was.
		if (contentFragment == null) {
			return;
		}
		ToolbarType toolbarType = toolbarType(mainActivity);
		{
			MaterialToolbar toolbar = mainActivity.findViewById(SignUpViewIds.toolbar);
			// VISIBLE shows the toolbar and GONE removes it from the layout. Only InternetErrorFragment
			// hides it.
			toolbar.setVisibility(isToolbarVisible(mainActivity) ? View.VISIBLE : View.GONE);
			// The toolbar background and the language card below use the same colour resource, so
			// the card and the bar always match for either toolbar type.
			toolbar.setBackgroundColor(ContextCompat.getColor(mainActivity, toolbarType.backgroundColor()));
			ImageView backView = mainActivity.findViewById(SignUpViewIds.backIcon);
			backView.setImageResource(toolbarType.backIcon());
			// INVISIBLE hides the back icon but, unlike GONE, keeps its space in the layout.
			backView.setVisibility(hasBackButton(mainActivity) ? View.VISIBLE : View.INVISIBLE);
			// A new listener replaces the previous one on every update, so back clicks always go
			// to the activity's back handling.
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View it) {
					mainActivity.onBackPressed();
				}
			});
			{
				TextView textView = mainActivity.findViewById(SignUpViewIds.titleText);
				// The title comes from the content fragment's resource id, so each fragment type
				// supplies its own text.
				textView.setText(mainActivity.getString(contentFragment.getTitleResId()));
				textView.setTextColor(ContextCompat.getColor(mainActivity, toolbarType.getTextColor()));
			}
			{
				MaterialCardView cardLayout = mainActivity.findViewById(SignUpViewIds.cardLayout);
				cardLayout.setBackgroundColor(ContextCompat.getColor(mainActivity, toolbarType.backgroundColor()));
				cardLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View it) {
						LanguageMenu.handleLanguageSettingsClick(mainActivity, it);
					}
				});
			}
			{
				ImageView flagView = mainActivity.findViewById(SignUpViewIds.flagIcon);
				// The flag follows the language stored in LanguageDao, not the locale currently
				// applied to resources.
				flagView.setImageResource(mainActivity.getLanguageDao().getLanguage().flagIcon());
			}
			{
				ImageView menuView = mainActivity.findViewById(SignUpViewIds.menuIcon);
				// This resets to the plain menu icon, which LanguageMenu swaps for the
				// language-menu icon while its popup is open.
				menuView.setImageResource(toolbarType.menuIcon());
			}
		}
	}
}
