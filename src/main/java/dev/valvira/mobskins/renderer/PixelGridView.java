/*
 * Shows a bitmap as an enlarged grid of square cells and lets touches edit it one cell at a time.
 * setBitmap copies the bitmap's ARGB values into pixels, indexed [column][row], and sizes the view
 * from its parent. onDraw paints a checkerboard backdrop, then each cell, then grid lines.
 * onTouchEvent maps a touch to a cell and applies the current tool: pencil and eraser write into
 * pixels and hand the updated bitmap to listener, while the colour picker passes the cell's colour
 * to editor. setBitmap needs the view attached to a parent that has already been laid out.
 */
package dev.valvira.mobskins.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.skins.editor.tools.ImageChangeListener;
import app.skins.editor.tools.Tool;

public class PixelGridView extends View {


    /**
     * Cell size in pixels; setBitmap makes both equal, and zero means no bitmap has been sized
     * yet, so onDraw skips everything but the white fill.
     */
    public int cellWidth, cellHeight;
    public Bitmap bitmap;
    public EditSkinActivity editor;
    public Tool tool = Tool.PENCIL;
    public int parentHeight;
    public int parentWidth;
    public Paint paint = new Paint();
    public int currentColor;
    /**
     * Working copy of the image as ARGB ints, indexed [column][row]; a value of 0 is fully
     * transparent and is drawn as a checker.
     */
    public int[][] pixels;
    public int numColumns, numRows;
    public ImageChangeListener listener;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A redraw is only useful once the grid has dimensions.
        if (numColumns != 0 && numRows != 0) {
            invalidate();
        }
    }

    public PixelGridView(Context context) {
        this(context, null);
    }

    public PixelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        currentColor = Color.BLACK;

        setNumColumns(8);
        setNumRows(8);
    }

    public PixelGridView(Context context, AttributeSet attrs, Bitmap bitmap) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        currentColor = Color.BLACK;

        setNumColumns(numRows);
        setNumRows(numRows);
        // setBitmap reads the parent's size, so it runs once the view is attached.
        post(() -> setBitmap(bitmap));
    }

    /**
     * setBitmap resets the row and column counts from the bitmap, so the grid always matches the
     * bitmap's size; it also reads the parent's size directly, so this must run after layout.
     */
    public void loadBitmap(Bitmap bitmap, ImageChangeListener listener) {

        setNumColumns(numRows);
        setNumRows(numRows);
        setBitmap(bitmap);
        this.listener = listener;
    }

    public int getCurrentColor() {
        return currentColor;
    }

    /**
     * Writes every cell back into the same bitmap object and returns it rather than a copy, so the
     * bitmap must be mutable, since setPixel rejects immutable bitmaps; this runs over the whole
     * image on every edit.
     */
    public Bitmap getImage() {
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++) {
                bitmap.setPixel(x, y, pixels[x][y]);
            }
        return bitmap;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public int getNumRows() {
        return numRows;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        canvas.drawColor(-1);
        if (cellWidth != 0) {

            // checkerboard background, four squares per cell in each direction
            for (int i = 0; i < ( canvas.getWidth() / cellWidth ) + 1; i++ ) for (int t = 0; t < ( canvas.getHeight() / cellHeight ) + 1; t++) {
                    // Light grey fills the quarter squares whose column plus row is even, for
                    // example (0,0), (1,1), (2,0); the next block fills the odd ones.
                    paint.setColor(Color.LTGRAY);

                    if (true) {
                        canvas.drawRect(cellWidth * i, cellHeight * t, cellWidth * ((float) (i + 0.25)), cellHeight * ((float) (t + 0.25)), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.25)), cellHeight * ((float) (t + 0.25)), cellWidth * ((float) (i + 0.50)), cellHeight * ((float) (t + 0.50)), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.50)), cellHeight * (t), cellWidth * ((float) (i + 0.75)), cellHeight * ((float) (t + 0.25)), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.75)), cellHeight * ((float) (t + 0.25)), cellWidth * ((float) (i + 1)), cellHeight * ((float) (t + 0.50)), paint);
                        canvas.drawRect(cellWidth * (i), cellHeight * ((float) (t + 0.50)), cellWidth * ((float) (i + 0.25)), cellHeight * ((float) (t + 0.75)), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.25)), cellHeight * ((float) (t + 0.75)), cellWidth * ((float) (i + 0.50)), cellHeight * (t + 1), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.50)), cellHeight * ((float) (t + 0.50)), cellWidth * ((float) (i + 0.75)), cellHeight * ((float) (t + 0.75)), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.75)), cellHeight * ((float) (t + 0.75)), cellWidth * (i + 1), cellHeight * (t + 1), paint);
                    }
                    paint.setColor(Color.rgb(230, 230, 230));

                    if (true) {
                        canvas.drawRect(cellWidth * i, cellHeight * ((float) (t + 0.25)), cellWidth * ((float) (i + 0.25)), cellHeight * ((float) (t + 0.50)), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.25)), cellHeight * (t), cellWidth * ((float) (i + 0.50)), cellHeight * ((float) (t + 0.25)), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.50)), cellHeight * ((float) (t + 0.25)), cellWidth * ((float) (i + 0.75)), cellHeight * ((float) (t + 0.50)), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.75)), cellHeight * (t), cellWidth * ((float) (i + 1)), cellHeight * ((float) (t + 0.25)), paint);
                        canvas.drawRect(cellWidth * (i), cellHeight * ((float) (t + 0.75)), cellWidth * ((float) (i + 0.25)), cellHeight * ((float) (t + 1)), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.25)), cellHeight * ((float) (t + 0.50)), cellWidth * ((float) (i + 0.50)), cellHeight * ((float) (t + 0.75)), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.50)), cellHeight * ((float) (t + 0.75)), cellWidth * ((float) (i + 0.75)), cellHeight * ((float) (t + 1)), paint);
                        canvas.drawRect(cellWidth * ((float) (i + 0.75)), cellHeight * ((float) (t + 0.50)), cellWidth * ((float) (i + 1)), cellHeight * ((float) (t + 0.75)), paint);
                    }

                    paint.setColor(Color.BLACK);

                }

            if (numColumns == 0 || numRows == 0) {
                return;
            }

            int width = getWidth();
            int height = getHeight();

            for (int column = 0; column < numColumns; column++) {
                for (int row = 0; row < numRows; row++) {
                    // Any non-zero value is painted, including partly transparent colours, which
                    // blend over the backdrop.
                    if (pixels[column][row] != 0) {


                        paint.setColor(pixels[column][row]);

                        canvas.drawRect(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight, paint);

                        paint.setColor(Color.BLACK);
                    } else {

                        // transparent pixel: draw a small checkerboard inside the cell
                        paint.setColor(Color.LTGRAY);

                        // A 2 by 2 checker: light grey at top-left and bottom-right, the lighter
                        // grey at the other two quarters.
                        canvas.drawRect(column * cellWidth, row * cellHeight, ((float) (column + 0.5)) * cellWidth, ((float) (row + 0.5)) * cellHeight, paint);
                        canvas.drawRect(((float) (column + 0.5)) * cellWidth, ((float) (row + 0.5)) * cellHeight, ((float) (column + 1)) * cellWidth, ((float) (row + 1)) * cellHeight, paint);
                        paint.setColor(Color.rgb(230, 230, 230));
                        canvas.drawRect(column * cellWidth, ((float) (row + 0.5)) * cellHeight, ((float) (column + 0.5)) * cellWidth, ((float) (row + 1)) * cellHeight, paint);
                        canvas.drawRect(((float) (column + 0.5)) * cellWidth, row * cellHeight, ((float) (column + 1)) * cellWidth, ((float) (row + 0.5)) * cellHeight, paint);
                        paint.setColor(Color.BLACK);
                    }


                }
            }
            // Vertical lines go only between columns, so none is drawn on the outer edges.
            for (int column = 1; column < numColumns; column++) {
                paint.setColor(Color.BLACK);
                canvas.drawLine(column * cellWidth, 0, column * cellWidth, height, paint);

            }

            // Horizontal lines follow the canvas height rather than numRows; with height 130 and
            // cellHeight 10, lines fall at 10 through 130, the last one on the bottom edge.
            for (int row = 1; (row < ( canvas.getHeight() / cellHeight ) + 1); row++) {
                paint.setColor(Color.BLACK);
                if(row*cellHeight <= canvas.getHeight())
                    canvas.drawLine(0, row * cellHeight, width, row * cellHeight, paint);
            }
        }
    }

    /**
     * Default measurement; the exact size is requested through the layout params that setBitmap
     * installs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try
        {
            // Touches exactly on the left or top edge are ignored.
            if(event.getX() != 0 && event.getY() != 0)
            {
                // The float coordinate divided by the cell size gives the cell; with x 95 and
                // cellWidth 30, column is 3.
                int column=(int)(event.getX()/ cellWidth);
                int row=(int)(event.getY()/ cellHeight);
                // Only cells inside the grid are edited; a touch beyond the last row or column
                // falls through to the action checks below.
                if (row <= getNumRows()-1 && row > -1 && column > -1 && column <= getNumColumns()-1) {
                    if (tool == Tool.PENCIL) {
                        pixels[column][row] = currentColor;
                        // The listener receives the rebuilt bitmap after every single cell change,
                        // including each move event while dragging.
                        listener.onImageChanged(getImage());
                        invalidate();
                    }
                    if (tool == Tool.ERASER) {
                        // Erasing stores 0, which onDraw then shows as a transparent checker.
                        pixels[column][row] = Color.TRANSPARENT;
                        listener.onImageChanged(getImage());
                        invalidate();
                    }
                    if (tool == Tool.COLOR_PICKER) {
                        // Transparent cells are never picked, so the selected colour stays as it
                        // was.
                        if (pixels[column][row] != Color.TRANSPARENT) {
                            currentColor = pixels[column][row];
                            editor.setSelectedColor(currentColor);
                            editor.pencilPicked(null);
                        }
                    }
                }
                // The picker applies for one gesture only: lifting the finger switches the editor
                // back to the pencil.
                if (event.getAction() == MotionEvent.ACTION_UP && tool == Tool.COLOR_PICKER) {
                    editor.setTool(Tool.PENCIL);
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    invalidate();
                }
            }
            // Returning true for every event keeps move events coming, which is what lets a drag
            // paint a line of cells.
            return true;
        }
        catch (Exception e)
        {
            // Any exception while handling the touch is dropped, and the event is still reported
            // as handled.
            return true;
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setNumRows(bitmap.getHeight());
        setNumColumns(bitmap.getWidth());

        // square cells sized to fit a 9 x 13 grid inside the parent
        int c = 9, r = 13;

        View parent = (View) this.getParent();
        parentHeight = parent.getHeight();
        parentWidth = parent.getWidth();

        // The smaller of the two fits decides the cell size; a parent 1080 by 1920 gives cw 120
        // and ch 147, so cells are 120 pixels and an 8 by 8 bitmap becomes a 960 by 960 view.
        int cw = parentWidth / c;
        int ch = parentHeight / r;
        cellWidth = (cw < ch)?cw:ch;
        cellHeight = cellWidth;

        int width = bitmap.getWidth() * cellWidth;
        // Height uses cellWidth too because cells are square.
        int height = bitmap.getHeight() * cellWidth;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // The centring rule only takes effect when the parent is a RelativeLayout.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        super.setLayoutParams(params);
        // Column-major to match onDraw and onTouchEvent, which index [column][row].
        pixels = new int[bitmap.getWidth()][bitmap.getHeight()];
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++) {
                pixels[x][y] = bitmap.getPixel(x, y);
            }
    }

    public void setColor(int color) {
        currentColor = color;
    }

    /**
     * The editor must be set before the colour picker is used, since picking calls into it.
     */
    public void setContext(EditSkinActivity c) {
        editor = c;
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    public void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    public void setTool(Tool tool_) {
        tool = tool_;
    }


}
