package skin.editor.model.core;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.skin.dialogs.ColorPicker;
import dev.valvira.mobskins.R;

/**
 * Palette of square swatches. The arguments give the colours ("colors"), the colour to mark
 * ("selected_color"), the border width in dp ("border_width") and whether a pick closes the dialog
 * ("should_dismiss_on_color_selected"). Each pick goes to onColorSelectedListener.
 */
public class ColorPickerDialog extends DialogFragment {

    public ColorPicker.SliderListener onColorSelectedListener;

    public ColorPickerDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int[] colors = args.getIntArray("colors");
        int selectedColor = args.getInt("selected_color");
        final boolean dismissOnSelect = args.getBoolean("should_dismiss_on_color_selected");
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        int margin = (int) (4 * density);
        int border = (int) (args.getInt("border_width") * density);

        LinearLayout palette = new LinearLayout(getActivity());
        palette.setOrientation(LinearLayout.VERTICAL);
        palette.setPadding(4 * margin, 4 * margin, 4 * margin, 4 * margin);
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            // Four swatches to a row.
            if (i % 4 == 0) {
                row = new LinearLayout(getActivity());
                palette.addView(row);
            }
            final int color = colors[i];
            GradientDrawable swatch = new GradientDrawable();
            swatch.setColor(color);
            if (color == selectedColor) {
                // Black on light colours, white on dark ones, so the mark always shows.
                int brightness = (Color.red(color) * 299 + Color.green(color) * 587
                        + Color.blue(color) * 114) / 1000;
                swatch.setStroke(2 * border, brightness >= 128 ? Color.BLACK : Color.WHITE);
            } else {
                // A thin outline keeps a white swatch visible on the dialog.
                swatch.setStroke(border, Color.GRAY);
            }
            View view = new View(getActivity());
            view.setBackground(swatch);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(view, params);
            view.setOnClickListener(v -> {
                onColorSelectedListener.onValueChanged(true, color);
                if (dismissOnSelect) {
                    dismiss();
                }
            });
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.color_picker)
                .setView(palette)
                .create();
    }

}
