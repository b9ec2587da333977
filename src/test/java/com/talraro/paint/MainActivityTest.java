/*
 * Drives MainActivity under Robolectric with native graphics, so strokes become real pixels that
 * can be sampled. Each test starts a fresh activity, finds the DrawingView and the palette, and
 * acts through clicks, menu items, dialog buttons and synthetic touches. The helpers at the end do
 * the shared steps: stroke draws a level line from x 40 to 280 at a given y, pixels renders the
 * view into a bitmap, and answer presses an AlertDialog button and then runs the main looper.
 * Saves are checked through the content resolver's recorded inserts and the toasts, and exits and
 * picks through the shadow's record of started activities.
 */
package com.talraro.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static final int DARK_RED = Color.parseColor("#FF660000");
    private MainActivity activity;
    private DrawingView drawing;
    private ViewGroup palette;

    @Before
    public void startMainActivity() {
        // setup runs create, start and resume and makes the window visible, and idle then runs
        // posted work, so the view is laid out and its bitmap exists before any stroke.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        drawing = activity.findViewById(R.id.drawing);
        palette = activity.findViewById(R.id.paint_colors);
    }

    // The main screen.
    @Test
    public void actionBarTitleIsDrawnAndMeasuredInTheAppFont() {
        CharSequence title = activity.getSupportActionBar().getTitle();
        assertEquals(activity.getString(R.string.title_actionbar), title.toString());
        TypefaceSpan[] spans = ((Spanned) title).getSpans(0, title.length(), TypefaceSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, ((Spanned) title).getSpanStart(spans[0]));
        assertEquals(title.length(), ((Spanned) title).getSpanEnd(spans[0]));

        TextPaint drawn = new TextPaint();
        TextPaint measured = new TextPaint();
        spans[0].updateDrawState(drawn);
        spans[0].updateMeasureState(measured);
        assertSame(drawn.getTypeface(), measured.getTypeface());
        TextPaint appFont = new TextPaint();
        appFont.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.app_bar_font)));
        assertEquals(appFont.measureText("Finger Paint"), drawn.measureText("Finger Paint"), 0f);
        assertNotEquals(new TextPaint().measureText("Finger Paint"), drawn.measureText("Finger Paint"), 0f);
        // The first swatch starts in the pressed image.
        assertTrue(isPressed((ImageButton) palette.getChildAt(0)));
    }

    // Draw.
    @Test
    public void strokePaintsItsPathInTheCurrentColourAndStays() {
        stroke(100);
        Bitmap pixels = pixels();
        // x 160 lies on the stroke, which runs from 40 to 280; y 200 lies off it, and so does x
        // 10, left of where it starts.
        assertEquals(DARK_RED, pixels.getPixel(160, 100));
        assertEquals(Color.WHITE, pixels.getPixel(160, 200));
        assertEquals(Color.WHITE, pixels.getPixel(10, 100));
    }

    // Pick a colour.
    @Test
    public void paletteTapPaintsItsColourAndMovesThePressedImage() {
        ImageButton first = (ImageButton) palette.getChildAt(0);
        // The swatch's tag holds the colour string that the test expects it to paint.
        ImageButton blue = (ImageButton) palette.getChildAt(5);
        blue.performClick();
        stroke(100);
        assertEquals(Color.parseColor(blue.getTag().toString()), pixels().getPixel(160, 100));
        assertTrue(isPressed(blue));
        assertFalse(isPressed(first));

        // A second tap on the already pressed swatch keeps it pressed.
        blue.performClick();
        assertTrue(isPressed(blue));
    }

    @Test
    public void paletteTapAfterErasingPaintsAtFullOpacityWithTheLastBrushSize() {
        // Draws with the small brush to measure its width, then lowers the opacity and switches to
        // the large eraser. The palette tap must then end erasing and bring back full opacity and
        // the small brush size, since choosing an eraser size leaves getLastBrushSize alone.
        chooseFromMenu(R.id.itembrush, R.id.small_brush);
        stroke(100);
        int small = strokeWidth(pixels(), 100);
        setOpacity(50);
        chooseFromMenu(R.id.itemeraser, R.id.large_brush);
        palette.getChildAt(0).performClick();
        stroke(200);
        Bitmap pixels = pixels();
        // An exact DARK_RED match shows that the 50% opacity was dropped.
        assertEquals(DARK_RED, pixels.getPixel(160, 200));
        assertEquals(small, strokeWidth(pixels, 200));
    }

    // Brush size and eraser.
    @Test
    public void brushChoicesSetTheWidthAndTheEraserClears() {
        chooseFromMenu(R.id.itembrush, R.id.small_brush);
        stroke(100);
        chooseFromMenu(R.id.itembrush, R.id.large_brush);
        stroke(200);
        Bitmap pixels = pixels();
        // The strokes at y 100 and 200 are 100 px apart, so strokeWidth's windows, 60 to 140 and
        // 160 to 240, do not overlap.
        assertTrue(strokeWidth(pixels, 200) > strokeWidth(pixels, 100));
        assertEquals(activity.getResources().getInteger(R.integer.large_size), drawing.getLastBrushSize(), 0f);

        // Erasing along the first stroke's line shows the white beneath, and the eraser's size
        // choice leaves the last brush size as it was.
        chooseFromMenu(R.id.itemeraser, R.id.large_brush);
        stroke(100);
        assertEquals(Color.WHITE, pixels().getPixel(160, 100));
        assertEquals(activity.getResources().getInteger(R.integer.large_size), drawing.getLastBrushSize(), 0f);
    }

    // Opacity.
    @Test
    public void opacityDialogAppliesOnlyOnOk() {
        Dialog dialog = openFromMenu(R.id.itemop);
        TextView label = dialog.findViewById(R.id.opq_txt);
        SeekBar bar = dialog.findViewById(R.id.opacity_seek);
        // The dialog starts at the current opacity, and the label follows the bar as it moves, but
        // cancelling hands nothing to the drawing.
        assertEquals("100%", label.getText().toString());
        assertEquals(100, bar.getProgress());
        bar.setProgress(30);
        assertEquals("30%", label.getText().toString());
        dialog.cancel();
        assertEquals(100, drawing.getPaintAlpha());

        setOpacity(50);
        assertEquals(50, drawing.getPaintAlpha());
        stroke(100);
        int light = pixels().getPixel(160, 100);
        // At 50% the dark red blends with the white beneath, so its red rises above DARK_RED's and
        // its green above 0.
        assertTrue(Color.red(light) > Color.red(DARK_RED) && Color.green(light) > 0);
    }

    // New drawing.
    @Test
    public void newDrawingClearsOnlyOnYes() {
        stroke(100);
        // No on the confirmation keeps the stroke; yes clears the bitmap back to the white
        // background.
        activity.findViewById(R.id.imgNew).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(DARK_RED, pixels().getPixel(160, 100));

        activity.findViewById(R.id.imgNew).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.WHITE, pixels().getPixel(160, 100));
    }

    // Save.
    @Test
    public void saveAsksForStorageThenSavesOnceOnTheGrant() {
        stroke(100);
        activity.findViewById(R.id.imgSave).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Yes on the save question asks for both storage permissions with request code 2, and
        // nothing is written until a result arrives.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(0, inserted().size());

        // A denial writes nothing; only the grant saves, once, and shows the save_draw_a toast.
        activity.onRequestPermissionsResult(2, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, inserted().size());

        activity.onRequestPermissionsResult(2, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, inserted().size());
        // The inserted name must be a lowercase hex UUID with .png appended.
        ContentValues values = inserted().get(0);
        // The platform names the image by its title; since SDK 29 it keeps no description.
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)
                .matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}\\.png"));
        assertEquals(activity.getString(R.string.save_draw_a), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithThePermissionSavesAtOnceAndNoSavesNothing() {
        // Only READ_EXTERNAL_STORAGE is granted, yet the test expects no request and an immediate
        // save on yes, so that grant alone lets MainActivity go ahead.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.imgSave).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, inserted().size());

        activity.findViewById(R.id.imgSave).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, inserted().size());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void saveThatTheStorageRefusesShowsTheError() {
        // Every MediaStore insert now throws, so the grant callback and a save with the permission
        // already held must both toast save_draw_err.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Uri insert(Uri uri, ContentValues values) {
                throw new IllegalStateException("No space left on device");
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        activity.onRequestPermissionsResult(2, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(activity.getString(R.string.save_draw_err), ShadowToast.getTextOfLatestToast());

        // Clears the first toast, so the second check can only pass on a new one.
        ShadowToast.reset();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.imgSave).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.save_draw_err), ShadowToast.getTextOfLatestToast());
    }

    // Exit.
    @Test
    public void backThenYesLeavesForTheHomeScreen() {
        // No leaves the activity running and starts nothing; yes finishes it and starts the home
        // screen in a new task.
        activity.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    // Pick a picture.
    @Test
    public void pickAsksForStorageAndOpensTheGalleryOnTheGrant() {
        // Picking asks for read permission alone, with request code 1.
        shadowOf(activity).clickMenuItem(R.id.itempick);
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE),
                List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        activity.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        // idle lets any work posted by the grant run before the started activity is read.
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery pick is started for result with code 1 on the external images URI, and
        // picking neither saves nor toasts.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(0, inserted().size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedPictureShowsDecodedSmallerAndCancelChangesNothing() throws Exception {
        ImageView picture = activity.findViewById(R.id.imageCustom);
        // A cancelled result with no intent leaves the image view empty.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(picture.getDrawable());

        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A picker's answer; the gallery's own provider here takes no file paths.
        Uri picked = Uri.parse("content://picker/images/7");
        // The cursor reports the DATA column at index 0, holding the temp file's path, so the
        // activity resolves the content URI to that file; every other column is -1.
        shadowOf(activity.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int index) {
                return index == 0 ? file.getPath() : null;
            }

            @Override
            public void close() {
            }
        });
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // 50 by 30 is the 200 by 120 file decoded at inSampleSize 4.
        assertEquals(50, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }

    @Test
    public void inSampleSizeIsTwoOnlyWhenBothSidesAreBelowTheRequest() {
        // These cases run against a 100 by 100 request: 80 by 60, with both sides below it, gives
        // 2, while a side of 120, or both sides at exactly 100, gives 4.
        assertEquals(2, MainActivity.calculateInSampleSize(bounds(80, 60), 100, 100));
        assertEquals(4, MainActivity.calculateInSampleSize(bounds(120, 60), 100, 100));
        assertEquals(4, MainActivity.calculateInSampleSize(bounds(60, 120), 100, 100));
        assertEquals(4, MainActivity.calculateInSampleSize(bounds(100, 100), 100, 100));
    }

    // The Draw, Erase and Opacity buttons open the menu's choosers.
    @Test
    public void buttonsOpenTheirChoosers() {
        // Each row holds a button, the title its dialog must show, and a view that dialog must
        // contain.
        int[][] buttons = {{R.id.draw_btn, R.string.br_size, R.id.large_brush},
                {R.id.erase_btn, R.string.er_size, R.id.large_brush},
                {R.id.opacity_btn, R.string.op_level, R.id.opq_ok}};
        for (int[] button : buttons) {
            activity.findViewById(button[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(button[1]), shadowOf(dialog).getTitle().toString());
            assertNotNull(dialog.findViewById(button[2]));
            dialog.dismiss();
        }

        // Choosing the large eraser in the Erase button's dialog must switch to erasing, so a
        // second stroke over the first clears it to white.
        stroke(100);
        activity.findViewById(R.id.erase_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.large_brush).performClick();
        stroke(100);
        assertEquals(Color.WHITE, pixels().getPixel(160, 100));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog openFromMenu(int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        return ShadowDialog.getLatestDialog();
    }

    private void chooseFromMenu(int itemId, int choiceId) {
        Dialog dialog = openFromMenu(itemId);
        dialog.findViewById(choiceId).performClick();
        // A choice must also close its dialog.
        assertFalse(dialog.isShowing());
    }

    private void setOpacity(int percent) {
        Dialog dialog = openFromMenu(R.id.itemop);
        ((SeekBar) dialog.findViewById(R.id.opacity_seek)).setProgress(percent);
        // OK applies the bar's value; setProgress alone only moves the label.
        dialog.findViewById(R.id.opq_ok).performClick();
    }

    private static void answer(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private void stroke(float y) {
        // The move at x 160 puts a path point where the tests sample, and the up at 280 repeats
        // the last move and ends the stroke, which commits it to the bitmap.
        touch(MotionEvent.ACTION_DOWN, 40, y);
        touch(MotionEvent.ACTION_MOVE, 160, y);
        touch(MotionEvent.ACTION_MOVE, 280, y);
        touch(MotionEvent.ACTION_UP, 280, y);
    }

    private void touch(int action, float x, float y) {
        // The arguments are down time, event time, action, x, y and meta state; recycle hands the
        // event back to the pool once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        drawing.dispatchTouchEvent(event);
        event.recycle();
    }

    private Bitmap pixels() {
        Bitmap bitmap = Bitmap.createBitmap(drawing.getWidth(), drawing.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view's background and then onDraw, so unpainted pixels read as the
        // background rather than as transparent.
        drawing.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int strokeWidth(Bitmap pixels, int y) {
        int width = 0;
        // Counts the non-white pixels in column 160 over the 81 rows from y - 40 to y + 40, which
        // gives the stroke's thickness as long as the stroke fits in that window.
        for (int row = y - 40; row <= y + 40; row++) {
            if (pixels.getPixel(160, row) != Color.WHITE) {
                width++;
            }
        }
        return width;
    }

    private boolean isPressed(ImageButton button) {
        // paint_pressed has a white frame where paint is see-through.
        return ((BitmapDrawable) button.getDrawable()).getBitmap().getPixel(3, 3) == Color.WHITE;
    }

    private List<ContentValues> inserted() {
        // Returns the values of each insert the shadow resolver recorded; the list is empty when
        // nothing was saved.
        return shadowOf(activity.getContentResolver()).getInsertStatements().stream()
                .map(statement -> statement.getContentValues()).collect(java.util.stream.Collectors.toList());
    }

    private static BitmapFactory.Options bounds(int width, int height) {
        // Only the sizes are set, as after a bounds-only decode; calculateInSampleSize is given no
        // real image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return options;
    }
}
