/*
 * Lets a fragment pick one photo, from a camera app or the gallery, and shows it as a fixed-height
 * strip. A tap on the action area checks storage permission, then toggleImage either opens a
 * source chooser or clears the current image. createCaptureIntent stores photoUri for the camera
 * path. onActivityResult then resolves imagePath and hands it to displayImage, which loads the
 * file with Picasso through CropTransform. imagePath and the visibility of chooseButton,
 * removeButton and imageView together hold the empty or shown state.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.homerepair.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class PhotoPicker {
    Activity activity;
    private Uri photoUri;
    private ImageView imageView;
    private TextView removeButton;
    private TextView chooseButton;
    /**
     * Null means no image is chosen. It is set by onActivityResult and displayImage and cleared by
     * toggleImage.
     */
    public String imagePath = null;
    BaseFragment host;
    private FrameLayout actionLayout;

    public PhotoPicker(Activity activity, BaseFragment host, View pickerLayout) {
        this.activity = activity;
        this.host = host;

        this.actionLayout = (FrameLayout) pickerLayout.findViewById(R.id.image_action);
        this.imageView = (ImageView) pickerLayout.findViewById(R.id.image);

        this.removeButton = (TextView) pickerLayout.findViewById(R.id.image_remove);
        this.chooseButton = (TextView) pickerLayout.findViewById(R.id.image_choose);
    }

    public final void bindActions() {
        this.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API level M storage permission is granted at install time, so the tap
                // proceeds directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    toggleImage();
                } else if (!PermissionUtils.hasWriteStoragePermission(activity)) {
                    // Request code 10 is sent through the host fragment. This tap ends here
                    // without calling toggleImage.
                    host.requestPermissions(
                        new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        10
                    );
                } else {
                    toggleImage();
                }
            }
        });
    }

    public final void toggleImage() {
        // A visible chooseButton marks the empty state, so the same tap either starts a pick or
        // clears the shown image.
        if (chooseButton.getVisibility() == View.VISIBLE) {
            // Request code 1 is the only case onActivityResult handles.
            host.startActivityForResult(createCaptureIntent(), 1);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            chooseButton.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.GONE);
            imagePath = null;
        }
    }

    /**
     * Returns null when the query gives no cursor or no row. getColumnIndexOrThrow throws if the
     * DATA column is absent. The cursor is closed on every path, including exceptions.
     */
    private String getPathFromUri(Uri uri) {
        Cursor cursor = null;

        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = activity
                     .getContentResolver()
                     .query(uri, proj, null, null, null);
            if (cursor == null || cursor.getCount() == 0) return null;
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Locale.US keeps the timestamp digits ASCII on any device locale. Two captures within the
     * same second get the same name.
     */
    private static String createImageFileName() {
        String timeStamp = new SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.US
        ).format(Calendar.getInstance().getTime());
        return "IMG_" + timeStamp + ".jpg";
    }

    /**
     * Prefers DCIM/Camera, then DCIM/100ANDRO, then DCIM/100MEDIA, and creates Camera when none
     * exists.
     */
    private static File getCameraDirectory() {
        File imageFile;
        File publicDir =
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            );
        if (publicDir.exists()) {
            imageFile = new File(publicDir, "Camera/");
            if (!imageFile.exists()) {
                File androDir = new File(publicDir, "100ANDRO/");
                if (androDir.exists()) {
                    imageFile = androDir;
                } else {
                    File mediaDir = new File(publicDir, "100MEDIA/");
                    if (mediaDir.exists()) {
                        imageFile = mediaDir;
                    } else {
                        // none of the known folders exist, so create and use Camera/
                        imageFile.mkdirs();
                    }
                }
            }
        } else {
            // mkdirs also creates the missing DCIM parent. Its result is not checked, so the
            // returned directory may not exist if creation fails.
            imageFile = new File(publicDir, "Camera/");
            imageFile.mkdirs();
        }
        return imageFile;
    }

    private Intent createCaptureIntent() {
        File dir = getCameraDirectory();
        String fileName = createImageFileName();
        // This sets photoUri as a side effect before launch. The camera branch of onActivityResult
        // reads it back on the same instance.
        photoUri = Uri.fromFile(new File(dir, fileName));

        List<Intent> intents = new ArrayList<>();
        Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam =
            activity.getPackageManager().queryIntentActivities(iCamera, 0);

        // One explicit intent per camera activity, each carrying EXTRA_OUTPUT, so any chosen
        // camera writes to photoUri's file.
        for (ResolveInfo res : listCam) {
            String pName = res.activityInfo.packageName;
            Intent i = new Intent(iCamera);
            i.setComponent(
                new ComponentName(
                    res.activityInfo.packageName,
                    res.activityInfo.name
                )
            );
            i.setPackage(pName);
            i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intents.add(i);
        }

        Intent iGallery = new Intent();
        iGallery.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        iGallery.setAction(Intent.ACTION_PICK);

        // The gallery pick is the chooser's main intent and the camera intents are added as
        // initial intents. With no camera apps installed, only the gallery is offered.
        Intent chooserIntent =
            Intent.createChooser(
                iGallery,
                "Select Source"
            );
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            intents.toArray(new Parcelable[intents.size()])
        );
        return chooserIntent;
    }

    /**
     * The first argument is compared with RESULT_OK and the second selects the case. Cancelled or
     * unknown requests change nothing.
     */
    public final void onActivityResult(int resultCode, int requestCode, Intent imageReturnedIntent) {
        if (resultCode == Activity.RESULT_OK) {
            String videoType;
            boolean isCamPhoto;
            switch (requestCode) {
                case 1:
                    // A null result intent, or one whose action is ACTION_IMAGE_CAPTURE, counts as
                    // a camera capture. The path then comes from photoUri rather than from the
                    // returned data.
                    isCamPhoto =
                        (
                            imageReturnedIntent == null
                            ||
                            (
                                (videoType = imageReturnedIntent.getAction()) != null
                                &&
                                videoType.equals(MediaStore.ACTION_IMAGE_CAPTURE)
                            )
                        );

                    if (isCamPhoto) {
                        imagePath =
                            photoUri
                            .toString()
                            .replace("file:///", "");
                    } else {
                        // The null arm is never taken here because a null intent already went to
                        // the camera branch; getData() can still return null, which leaves no path.
                        Uri selectedImage = (
                            imageReturnedIntent == null
                            ?
                            null
                            :
                            imageReturnedIntent.getData()
                        );
                        imagePath =
                            selectedImage == null ? null : getPathFromUri(selectedImage);
                    }

                    // The views switch to the shown state before displayImage. When imagePath is
                    // null, displayImage loads nothing and returns.
                    this.imageView.setVisibility(View.VISIBLE);
                    this.chooseButton.setVisibility(View.GONE);
                    this.removeButton.setVisibility(View.VISIBLE);

                    displayImage(imagePath);

                    break;
            }
        }
    }

    /**
     * Sets imagePath itself, so any stored path can be shown, not only one from onActivityResult.
     * A null path does nothing.
     */
    public final void displayImage(String path) {
        if (path != null) {
            this.imagePath = path;
            this.imageView.setVisibility(View.VISIBLE);
            this.chooseButton.setVisibility(View.GONE);
            this.removeButton.setVisibility(View.VISIBLE);

            int width =
                activity
                .getResources()
                .getDisplayMetrics()
                .widthPixels;

            // The target width is the screen width minus 10dp and the two inner paddings. Example:
            // 1080 px, with 10dp as 30 px and paddings of 48 px each, gives 1080 − 30 − 96 = 954.
            int desiredWidth =
                width - DimensionUtils.dpToPx(activity, 10) - (
                    DimensionUtils.getDimenPx(
                        activity,
                        R.dimen.content_inner_padding_left
                    )
                    +
                    DimensionUtils.getDimenPx(
                        activity,
                        R.dimen.content_inner_padding_right
                    )
                );

            int desiredHeight = DimensionUtils.dpToPx(activity, 75);
            int currentWidth = this.imageView.getWidth();
            int currentHeight= this.imageView.getHeight();

            // In Picasso, resize with a height of 0 keeps the aspect ratio. CropTransform then
            // fixes the exact width and height.
            Picasso.get().load(new File(path))
            .resize(desiredWidth, 0)
            .transform(new CropTransform(desiredWidth, desiredHeight))
            .into(this.imageView, null);
        }
    }

    /**
     * Scales a bitmap to targetWidth, keeping its aspect ratio, then cuts a vertically centred
     * band targetHeight tall.
     */
    final class CropTransform implements Transformation {
        int targetWidth;
        int targetHeight;

        CropTransform(int width, int height) {
            targetWidth = width;
            targetHeight = height;
        }

        @Override
        public final Bitmap transform(Bitmap toTransform) {
            int transformedWidth = toTransform.getWidth();
            int transformedHeight = toTransform.getHeight();
            Bitmap transformed;
            // Both scaling branches compute the same thing, height × targetWidth / width. A bitmap
            // already at targetWidth is used as it is.
            if (transformedWidth < targetWidth) {
                float ratio = (float) targetWidth / transformedWidth;
                int destHeight = Math.round((float) transformedHeight * ratio);
                transformed =
                    Bitmap
                    .createScaledBitmap(
                        toTransform,
                        targetWidth,
                        destHeight,
                        false
                    );
            } else if (transformedWidth > targetWidth) {
                float ratio = (float) targetWidth / transformedWidth;
                int destHeight = Math.round((float) transformedHeight * ratio);
                transformed =
                    Bitmap
                    .createScaledBitmap(
                        toTransform,
                        targetWidth,
                        destHeight,
                        false
                    );
            } else {
                transformed = toTransform;
            }

            int cropX = 0;
            // Example: 1000×800 scaled to 954 wide gives round(763.2) = 763 rows. With a 225 px
            // target, cropY = 381 − 112 = 269. If the scaled height is below targetHeight, cropY
            // is negative and createBitmap throws.
            int cropY = transformed.getHeight() / 2 - targetHeight / 2;
            Bitmap cropped =
                Bitmap.createBitmap(
                    transformed,
                    cropX,
                    cropY,
                    targetWidth,
                    targetHeight
                );

            // Picasso expects a transformation that returns a new bitmap to recycle its input. The
            // input is kept when createBitmap hands back the same bitmap.
            if (cropped != toTransform) toTransform.recycle();

            return cropped;
        }

        /**
         * Picasso includes this key in its cache key. It is constant, so it does not vary with the
         * target size.
         */
        @Override
        public final String key() {
            return "cropTransformation()";
        }
    }
}
