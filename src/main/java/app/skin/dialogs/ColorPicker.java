package app.skin.dialogs;

/**
 * Holds the callback type of the colour picker.
 */
public class ColorPicker {

    /**
     * Told every new colour; fromUser is true when the user picked it.
     */
    public interface SliderListener {
        void onValueChanged(boolean fromUser, int rgb);
    }

}
