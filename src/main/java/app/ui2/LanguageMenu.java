/*
 * Shows a popup of languages anchored to the clicked view. Picking a new supported language saves
 * it through LanguageDao and recreates the activity. For as long as the popup is open, the menu
 * icon shows the language-menu variant of the current toolbar type.
 */
package app.ui2;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import ecosystem54.android.ui.MainActivity;
import ecosystem54.platform.clientV3.R;

import app.dialog.AppDialog;
import app.dialog.InfoDialog;

import views.SignUpViewIds;

import app.model.Language;

import app.toolbar.ToolbarType;

public final class LanguageMenu {

	public static void handleLanguageSettingsClick(final MainActivity activity, View v) {
		final ToolbarType toolbarType = ToolbarStyler.toolbarType(activity);
		final PopupMenu popupMenu = new PopupMenu(activity, v);
		popupMenu.inflate(R.menu.app_language_settings);
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public final boolean onMenuItemClick(MenuItem it) {
				Language languageForItem = languageForItem(it);
				// CHINA, or an item id this menu does not know, is never applied; an info dialog
				// says the language is unsupported, and the stored language stays as it was.
				if (languageForItem == null || languageForItem == Language.CHINA) {
					InfoDialog dialog = InfoDialog.Companion.newInstance(new AppDialog.Info.ImagedInfo(R.drawable.common_ui_ic_union_blue, activity.getString(R.string.common_ui_action_china_language_not_supported)), new AppDialog.ButtonInfo(activity.getString(R.string.common_ui_clear), R.color.common_ui_brand_blue));
					FragmentManager manager = activity.getSupportFragmentManager();
					dialog.show(manager, InfoDialog.Companion.getTagName());
					return true;
				} else if (activity.getLanguageDao().getLanguage() == languageForItem) {
					return true;
				} else {
					activity.getLanguageDao().setLanguage(languageForItem);
					popupMenu.dismiss();
					activity.recreate();
					return true;
				}
			}
		});
		// The toolbar type is captured once, before the popup opens. The dismiss listener
		// therefore restores the menu icon for that type, even if the content fragment has changed
		// in the meantime.
		popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
			@Override
			public final void onDismiss(PopupMenu it) {
				((ImageView) activity.findViewById(SignUpViewIds.menuIcon)).setImageResource(toolbarType.menuIcon());
			}
		});
		((ImageView) activity.findViewById(SignUpViewIds.menuIcon)).setImageResource(toolbarType.languageMenuIcon());
		popupMenu.show();
	}

	/**
	 * Maps the three known item ids; any other id gives null, which the click handler treats like
	 * CHINA.
	 */
	@Nullable
	private static Language languageForItem(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case R.id.language_item_english:
				return Language.ENGLISH;
			case R.id.language_item_rus:
				return Language.RUSSIAN;
			case R.id.language_item_china:
				return Language.CHINA;
			default:
				return null;
		}
	}
}
