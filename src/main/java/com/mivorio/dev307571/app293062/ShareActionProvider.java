package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * Share menu item whose sub-menu lists the targets of ShareTargetModel, most chosen first.
 * <p>
 * It always reports a sub-menu and has no action view, so ABS's inflater gives its item a
 * sub-menu and both ABS's menus and the native bar (through ActionProviderWrapper) show a plain
 * item that opens it; the sub-menu is rebuilt on every open.
 */
public class ShareActionProvider extends ActionProvider {
   final Context context;
   final String historyFileName = "share_history.xml";
   ShareAvailabilityCheck availabilityCheck;
   private final ShareItemClickListener itemClickListener = new ShareItemClickListener(this);

   public ShareActionProvider(Context context) {
      super(context);
      this.context = context;
   }

   @Override
   public View onCreateActionView() {
      return null;
   }

   @Override
   public boolean hasSubMenu() {
      return true;
   }

   // One item per target: id and order are the target's index.
   @Override
   public void onPrepareSubMenu(SubMenu subMenu) {
      subMenu.clear();
      ShareTargetModel model = ShareTargetModel.getInstance(this.context, this.historyFileName);
      PackageManager packageManager = this.context.getPackageManager();
      int count = model.getActivityCount();
      for(int index = 0; index < count; ++index) {
         ResolveInfo info = model.getActivity(index);
         subMenu.add(0, index, index, info.loadLabel(packageManager)).setIcon(info.loadIcon(packageManager)).setOnMenuItemClickListener(this.itemClickListener);
      }
   }

   /**
    * Lists the targets of this intent from now on; a choice goes through availabilityCheck first.
    */
   public void setShareIntent(Intent intent) {
      ShareTargetModel model = ShareTargetModel.getInstance(this.context, this.historyFileName);
      model.setIntent(intent);
      model.setCallback(new ShareEnabledCallback(this));
   }
}
