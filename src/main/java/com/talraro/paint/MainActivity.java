/*
 * Runs the painting screen. It connects the toolbar buttons, the color swatches and the action-bar
 * menu to a DrawingView, loads a banner ad and an interstitial ad, and either saves the drawing to
 * the media store or shows a picked gallery image in a small preview. The brush, eraser and
 * opacity choosers are dialogs built in onMenuChoice, which both the menu and the on-screen
 * buttons reach. Saving and picking first go through a runtime permission request. Request code 1
 * is the pick flow, which continues in onRequestPermissionsResult and then in onActivityResult.
 * Request code 2 is the save flow, which finishes inside onRequestPermissionsResult.
 */
package com.talraro.paint;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;
import java.util.UUID;

/**
 * Serves as the click listener for the draw, erase and opacity buttons, and onClick routes each of
 * them to a chooser dialog.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private DrawingView drawingView;
    /**
     * selectedColorButton is the swatch that currently shows the paint_pressed drawable. It starts
     * as the first child of paint_colors and is replaced in paintClicked.
     */
    private ImageButton selectedColorButton, saveButton, newButton, drawButton, eraseButton, opacityButton;
    /**
     * These are read once from integer resources in onCreate and stored as floats. The brush and
     * eraser dialogs share them.
     */
    private float smallBrushSize, mediumBrushSize, largeBrushSize;
    ImageView pictureView;
    /**
     * Its load starts in onCreate. It is shown from the New button only once isLoaded reports
     * true.
     */
    InterstitialAd interstitialAd;

    final Calendar calendar = Calendar.getInstance();

    /**
     * The factor depends only on whether both source dimensions are below the request: 2 if they
     * are, 4 otherwise. With a 100x100 request, an 80x60 image gets 2 and a 4000x3000 photo gets
     * 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height < reqHeight && width < reqWidth) {
            inSampleSize = 2;
        } else {
            inSampleSize = 4;
        }

        return inSampleSize;
    }

    /**
     * Returns whatever the second decodeFile call returns for the path. With a factor of 4,
     * BitmapFactory divides each side, so a 4000x3000 photo decodes at 1000x750.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);//the icon
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        // Every findViewById below needs the layout set here, so view lookups must stay after this
        // call.
        setContentView(R.layout.activity_main);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        // Loading starts at creation so that the ad may be ready by the time the New button is
        // tapped.
        interstitialAd.loadAd(interstitialAdRequest);

        /*Admob*/
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // Creating a typeface
        Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        SpannableStringBuilder SS = new SpannableStringBuilder(getString(R.string.title_actionbar));
        // The span runs from 0 to the title's length, so the asset font applies to the whole
        // action-bar title.
        SS.setSpan(new TypefaceSpan("test", font), 0, getString(R.string.title_actionbar).length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(SS);

        drawingView = (DrawingView) findViewById(R.id.drawing);
        pictureView = (ImageView) findViewById(R.id.imageCustom);
        LinearLayout paintLayout = (LinearLayout) findViewById(R.id.paint_colors);
        // The first swatch starts as the selected one. paintClicked relies on this field being
        // non-null when it swaps the highlight.
        selectedColorButton = (ImageButton) paintLayout.getChildAt(0);
        selectedColorButton.setImageDrawable(getResources().getDrawable(R.drawable.paint_pressed));

        smallBrushSize = getResources().getInteger(R.integer.small_size);
        mediumBrushSize = getResources().getInteger(R.integer.medium_size);
        largeBrushSize = getResources().getInteger(R.integer.large_size);

        drawButton = (ImageButton) findViewById(R.id.draw_btn);
        drawButton.setOnClickListener(this);
        // Drawing starts at the medium size, before any brush choice is made.
        drawingView.setBrushSize(mediumBrushSize);

        eraseButton = (ImageButton) findViewById(R.id.erase_btn);
        eraseButton.setOnClickListener(this);

        newButton = (ImageButton) findViewById(R.id.imgNew);
        saveButton = (ImageButton) findViewById(R.id.imgSave);
        // This listener is replaced by the anonymous one set below, so the save button never
        // reaches onClick.
        saveButton.setOnClickListener(this);

        opacityButton = (ImageButton)findViewById(R.id.opacity_btn);
        opacityButton.setOnClickListener(this);

        //new button
        newButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder abt = new AlertDialog.Builder(MainActivity.this);
                abt.setTitle(getString(R.string.title_painter));
                abt.setMessage(getString(R.string.new_draw_painter))
                        .setPositiveButton(getString(R.string.del_ok_mess),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        drawingView.startNew();
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton(getString(R.string.del_ko_mess),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.cancel();
                                    }
                                });
                abt.show();
                // Runs right after the dialog is shown, whatever the user answers, and only when
                // the interstitial has finished loading.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });

        //save draw
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder abt = new AlertDialog.Builder(MainActivity.this);
                abt.setTitle(getString(R.string.save_draw));
                abt.setMessage(getString(R.string.save_draw_q))
                        .setPositiveButton(getString(R.string.del_ok_mess),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // Only the read permission is checked. If it is
                                            // missing, both read and write are requested under
                                            // code 2, and the save happens later in
                                            // onRequestPermissionsResult. Otherwise the save
                                            // happens here.
                                            if (ActivityCompat.checkSelfPermission(MainActivity.this,
                                                    "android.permission.READ_EXTERNAL_STORAGE")
                                                    != PackageManager.PERMISSION_GRANTED) {
                                                ActivityCompat.requestPermissions(MainActivity.this,
                                                        new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                                                "android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                                            } else {
                                                // Turning the cache on makes getDrawingCache return
                                                // a bitmap snapshot of the view. insertImage stores
                                                // it under a random UUID name ending in .png with
                                                // the description "drawing", so repeated saves never
                                                // share a title. A null return picks the error toast
                                                // instead of the success toast.
                                                drawingView.setDrawingCacheEnabled(true);
                                                //attempt to save the image
                                                (MediaStore.Images.Media.insertImage(getContentResolver(), drawingView.getDrawingCache(),
                                                        UUID.randomUUID().toString() + ".png", "drawing") != null
                                                        ? Toast.makeText(getApplicationContext(),
                                                        getResources().getString(R.string.save_draw_a), Toast.LENGTH_SHORT)
                                                        : Toast.makeText(getApplicationContext(),
                                                        getResources().getString(R.string.save_draw_err), Toast.LENGTH_SHORT)).show();
                                                //destroy cache drawing view
                                                drawingView.destroyDrawingCache();
                                            }
                                        } catch (Exception e) {
                                            // A failed save shows the same error toast as a null
                                            // insert result.
                                            e.printStackTrace();
                                            Toast.makeText(getApplicationContext(),
                                                    getResources().getString(R.string.save_draw_err), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                })
                        .setNegativeButton(getString(R.string.del_ko_mess),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.cancel();
                                    }
                                });
                abt.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A menu id that onMenuChoice does not handle returns false and falls through to the
        // superclass.
        return onMenuChoice(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    /** Opens what the menu item with this id opens; false when no item has the id. */
    private boolean onMenuChoice(int itemId) {
        // Handle action bar item clicks here.
        switch (itemId) {
            // Each size button turns erasing off, applies the size and also records it as the last
            // brush size, then closes the dialog.
            case R.id.itembrush:
                final Dialog br = new Dialog(this);
                br.setTitle(getResources().getString(R.string.br_size));
                br.setContentView(R.layout.brush_chooser);
                ImageButton s = (ImageButton) br.findViewById(R.id.small_brush);
                s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawingView.setErase(false);
                        drawingView.setBrushSize(smallBrushSize);
                        drawingView.setLastBrushSize(smallBrushSize);
                        br.dismiss();
                    }
                });
                ImageButton medbr = (ImageButton) br
                        .findViewById(R.id.medium_brush);
                medbr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawingView.setErase(false);
                        drawingView.setBrushSize(mediumBrushSize);
                        drawingView.setLastBrushSize(mediumBrushSize);
                        br.dismiss();
                    }
                });
                ImageButton larg = (ImageButton) br.findViewById(R.id.large_brush);
                larg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawingView.setErase(false);
                        drawingView.setBrushSize(largeBrushSize);
                        drawingView.setLastBrushSize(largeBrushSize);
                        br.dismiss();
                    }
                });
                br.show();
                return true;
            // Reuses the brush_chooser layout but turns erasing on. It does not update the last
            // brush size, so a later color pick in paintClicked returns to the drawing size rather
            // than the eraser size.
            case R.id.itemeraser:
                final Dialog er = new Dialog(this);
                er.setTitle(getResources().getString(R.string.er_size));
                er.setContentView(R.layout.brush_chooser);
                ImageButton s2 = (ImageButton) er.findViewById(R.id.small_brush);
                s2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawingView.setErase(true);
                        drawingView.setBrushSize(smallBrushSize);
                        er.dismiss();
                    }
                });
                ImageButton medbr2 = (ImageButton) er
                        .findViewById(R.id.medium_brush);
                medbr2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawingView.setErase(true);
                        drawingView.setBrushSize(mediumBrushSize);
                        er.dismiss();
                    }
                });
                ImageButton larg2 = (ImageButton) er.findViewById(R.id.large_brush);
                larg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawingView.setErase(true);
                        drawingView.setBrushSize(largeBrushSize);
                        er.dismiss();
                    }
                });
                er.show();
                return true;
            case R.id.itemop:
                final Dialog op = new Dialog(this);
                op.setTitle(getResources().getString(R.string.op_level));
                op.setContentView(R.layout.opacity_chooser);
                final TextView opTxt = (TextView) op.findViewById(R.id.opq_txt);
                final SeekBar opSeek = (SeekBar) op.findViewById(R.id.opacity_seek);
                // The bar runs from 0 to 100 and is shown as a percent. The current alpha from
                // getPaintAlpha is used as its starting progress on that same scale.
                opSeek.setMax(100);
                int opacVal = drawingView.getPaintAlpha();
                opTxt.setText(opacVal + "%");
                opSeek.setProgress(opacVal);
                opSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The label follows the bar live, but the alpha only changes when OK is
                        // pressed. Closing the dialog any other way leaves it unchanged.
                        opTxt.setText(Integer.toString(progress) + "%");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                final Dialog opacityDialog = op;
                Button opq_ok = (Button) op.findViewById(R.id.opq_ok);
                opq_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        drawingView.setPaintAlpha(opSeek.getProgress());
                        opacityDialog.dismiss();
                    }
                });
                op.show();
                return true;
            // The picker is never opened from here. Each tap requests the read permission under
            // code 1, and the gallery opens from the permission result callback.
            case R.id.itempick:
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                return true;
        }
        // Returning false lets onOptionsItemSelected hand unknown ids to the superclass. onClick
        // ignores the result.
        return false;
    }

    /**
     * Back asks for confirmation instead of leaving at once. OK finishes the activity and sends
     * the user to the home screen with an ACTION_MAIN/CATEGORY_HOME intent. Cancel's empty
     * listener only lets the dialog close.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder abt = new AlertDialog.Builder(this);
            abt.setTitle(getString(R.string.exit_title));
            abt.setMessage(getString(R.string.exit_mess))
                    .setPositiveButton(getString(R.string.del_ok_mess),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    finish();
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_HOME);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                    .setNegativeButton(getString(R.string.del_ko_mess),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                }
                            });
            abt.show();
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the gallery pick started under code 1 is handled, and only when it returned
        // RESULT_OK with an intent.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (null != data) {

                // Get the Image from data
                Uri imageUri = data.getData();
                // decodeSampledBitmap needs a file path, so the MediaStore DATA column is queried
                // for the picked image's path.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                // Only the first row is read, since the query targets a single picked image.
                cursor.moveToFirst();

                String imgDecodableString = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                cursor.close();

                // With a 100x100 request, images smaller than 100 on both sides decode at half
                // size and all others at a quarter.
                pictureView.setImageBitmap(decodeSampledBitmap(imgDecodableString, 100, 100));

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is examined. For code 2 that is the read permission. An empty
        // array, which Android returns when the request is interrupted, or a denial does nothing,
        // and no toast is shown.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED)
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;

                // permission for Save Drawing
            case 2:
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    // This repeats the dialog's save steps in the same order: enable the cache,
                    // insert, toast, then destroy the cache, and a failure shows the error toast.
                    try {
                        drawingView.setDrawingCacheEnabled(true);
                        //attempt to save the image
                        (MediaStore.Images.Media.insertImage(getContentResolver(), drawingView.getDrawingCache(),
                                UUID.randomUUID().toString() + ".png", "drawing") != null
                                ? Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.save_draw_a), Toast.LENGTH_SHORT)
                                : Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.save_draw_err), Toast.LENGTH_SHORT)).show();
                        //destroy cache drawing view
                        drawingView.destroyDrawingCache();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.save_draw_err), Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The Draw, Erase and Opacity buttons open the choosers of the menu's items.
        if (view == drawButton) onMenuChoice(R.id.itembrush);
        else if (view == eraseButton) onMenuChoice(R.id.itemeraser);
        else if (view == opacityButton) onMenuChoice(R.id.itemop);
    }

    /**
     * Returns the view to normal painting. Erasing is turned off, alpha is set to 100, the top of
     * the opacity dialog's scale, and the size goes back to the last brush size, so picking a
     * color after erasing resumes drawing.
     */
    public void paintClicked(View view) {
        //use chosen color
        drawingView.setErase(false);
        drawingView.setPaintAlpha(100);
        drawingView.setBrushSize(drawingView.getLastBrushSize());
        // Tapping the already selected swatch only resets the paint state above. The color and the
        // highlight stay as they are.
        if (view != selectedColorButton) {
            ImageButton clrButton = (ImageButton) view;
            // The swatch's tag holds the color string that is passed to setColor.
            String colorTag = view.getTag().toString();
            drawingView.setColor(colorTag);
            // Moves the pressed drawable to the new swatch and restores the plain paint drawable
            // on the old one, keeping exactly one swatch highlighted.
            clrButton.setImageDrawable(getResources().getDrawable(R.drawable.paint_pressed));
            selectedColorButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
            selectedColorButton = clrButton;
        }
    }
}
