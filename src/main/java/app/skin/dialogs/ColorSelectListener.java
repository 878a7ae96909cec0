/*
 * Forwards every color picker slider change to the editor as its selected color, whether or not
 * the user caused the change.
 */
package app.skin.dialogs;

import dev.valvira.mobskins.renderer.EditSkinActivity;

public class ColorSelectListener implements ColorPicker.SliderListener {

    public final EditSkinActivity activity;

    public ColorSelectListener(EditSkinActivity activity) {
        this.activity = activity;
    }

    public void onValueChanged(boolean fromUser, int rgb) {
        this.activity.setSelectedColor(rgb);
    }

}
