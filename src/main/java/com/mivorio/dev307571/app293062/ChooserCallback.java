package com.mivorio.dev307571.app293062;

/**
 * Asked by ShareTargetModel.chooseActivity before a choice is recorded; true vetoes the choice.
 */
interface ChooserCallback {
   boolean onChooseActivity();
}
