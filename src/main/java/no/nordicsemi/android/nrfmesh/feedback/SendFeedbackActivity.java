/*
 * Collects a feedback description, optional contact text and up to three PNG or JPG images, then
 * hands the text to a background thread for submission. Picking an image opens a system content
 * chooser. handleImageResult resolves the returned URI to a file path, adds it to imagePaths and
 * uploads it on a new thread. onResume then decodes the same path into a thumbnail row in
 * imageList. Both lists gain entries in the same order, so a grid position indexes both when an
 * image is removed. The static accessors let SendFeedbackThread and its result runnables read and
 * reset this activity's state.
 */
package no.nordicsemi.android.nrfmesh.feedback;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.HashMap;

import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.viewmodels.MainBaseActivity;

import unnamed.AppLog;
import unnamed.FeedbackBinding;
import unnamed.ImageUploader;
import unnamed.InputFilterInstaller;
import unnamed.MeshUtils;

/**
 * SendFeedbackActivity
 * <p>
 * feedback
 */
public class SendFeedbackActivity extends MainBaseActivity {

    /**
     * Fixed at 1, the value onAddImageClick checks before it opens the image picker.
     */
    public final int mode = 1;
    public GridView gridView;
    public Bitmap endViewBitmap;
    /**
     * File paths of picked images, in pick order; its size enforces the three-image limit, and its
     * entries are what the delete request sends.
     */
    public ArrayList imagePaths;
    /**
     * Adapter rows, each a map whose itemImage key holds a thumbnail Bitmap, or null when the file
     * could not be decoded.
     */
    public ArrayList imageList;
    public SimpleAdapter imageAdapter;
    public Uri imageUri;
    /**
     * Path of the latest pick, set by handleImageResult; onResume turns it into a thumbnail and
     * resets it to null, so each pick adds one row.
     */
    public String imagePath;

    /**
     * Written by SendFeedbackThread after a submission and read back by it to choose the success
     * or failure runnable.
     */
    public boolean sendSuccess;
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Static accessors used by the feedback thread and its runnables, which run outside the
     * activity.
     */
    public static ArrayList getImageList(SendFeedbackActivity activity) {
        return activity.imageList;
    }

    public static String getImagePath(SendFeedbackActivity activity) {
        return activity.imagePath;
    }

    public static boolean isSendSuccess(SendFeedbackActivity activity) {
        return activity.sendSuccess;
    }

    public static SimpleAdapter getImageAdapter(SendFeedbackActivity activity) {
        return activity.imageAdapter;
    }

    public static void setSendSuccess(SendFeedbackActivity activity, boolean success) {
        activity.sendSuccess = success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding's root becomes the content view, and its fields supply every control wired
        // below.
        FeedbackBinding binding = FeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must exist before any add-image click, because onAddImageClick reads its size.
        imagePaths = new ArrayList<>();

        binding.closeButton.setOnClickListener(this::onCloseClick);
        gridView = binding.gridView;
        endViewBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_itc_guest_list_end_view);
        imageList = new ArrayList();


        // Maps each row's itemImage value onto imageView1 of the gridview_item layout.
        imageAdapter = new SimpleAdapter(this,
                imageList, R.layout.gridview_item,
                new String[]{"itemImage"}, new int[]{R.id.imageView1});
        // A Bitmap value needs a custom binder; returning false for other values leaves them to
        // SimpleAdapter's own binding.
        imageAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if ((view instanceof ImageView) && (data instanceof Bitmap)) {
                    ImageView imageView = findViewById(R.id.imageView1);
                    imageView.setImageBitmap((Bitmap) data);
                    return true;
                }
                return false;
            }
        });
        gridView.setAdapter(imageAdapter);
        // A click at position i targets the i-th entry of both imagePaths and imageList.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //ask to remove the clicked image
                showDeleteImageDialog(i);
            }
        });

        EditText descriptionEdit = binding.descriptionEdit;
        EditText contactEdit = binding.contactEdit;
        binding.submitButton.setSelected(false);
        binding.addImageButton.setOnClickListener(this::onAddImageClick);
        new InputFilterInstaller(binding.submitButton)
                .install(new EditText[]{descriptionEdit});
        // The lambda passes the binding along so the submit thread can read which feedback-type
        // radio button is checked.
        binding.submitButton.setOnClickListener(
                view -> onSubmitClick(descriptionEdit, contactEdit, binding, view));
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onAddImageClick(View view) {
        // With three paths already in imagePaths, a fourth click shows a limit tip instead of
        // opening the picker.
        if (imagePaths.size() < 3) {
            if (mode == 1) {
                pickImage();
            }
        } else {
            MeshUtils.showTip(this, "文件上限3张");
        }
    }

    /**
     * Asks whether the image at the given position should be removed and, if so,
     * deletes it on the server and from the grid.
     */
    public void showDeleteImageDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认移除已添加图片吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The path is read before either list changes, because position indexes
                        // imagePaths and imageList alike.
                        final String s = (String) imagePaths.get(position);
                        // The delete request runs off the UI thread; the local lists below are
                        // updated at once, without waiting for it.
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                // The server base comes from the FeedbackServer preference, with a
                                // built-in default, and delete is appended as the endpoint.
                                ImageUploader.getInstance().post(SendFeedbackActivity.this,s,MeshApplication.otherDataPrefs.getString("FeedbackServer", "http://192.168.50.144:8080/Email/api/") + "delete");
                            }
                        }.start();

                        // Removing the same position from both lists keeps them aligned;
                        // notifyDataSetChanged then redraws the grid.
                        imageList.remove(position);
                        imagePaths.remove(position);
                        imageAdapter.notifyDataSetChanged();
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //-------------------------------- photo---------------------------------
    public final void pickImage() {
        // Opens a chooser for any image type; request code 2 brings the result back through
        // onActivityResult.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled chooser changes nothing; codes 1 and 2 both go
        // to handleImageResult.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    handleImageResult(requestCode, data);
                    break;
                case 2:
                    handleImageResult(requestCode, data);
                    break;
            }
        }
    }

    /**
     * Runs before onResume when the chooser returns, so the path recorded here is ready for
     * onResume to build the thumbnail.
     */
    public final void handleImageResult(final int requestCode, Intent data) {
        switch (requestCode) {
            case 2:
            case 1:
                if (data == null) {
                    Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                } else {
                    imageUri = data.getData();
                    if (imageUri != null) {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // The query reads the MediaStore DATA column; on a null cursor or an empty
                        // result, imagePath keeps whatever value it already had.
                        Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
                        if (cursor != null) {
                            int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                            if (cursor.moveToFirst()) {
                                imagePath = cursor.getString(column_index);
                            }
                            cursor.close();
                        }

                        AppLog.i("TAG", "imagePath = " + imagePath);
                        // The check accepts only the four listed endings, so photo.Jpg or
                        // photo.jpeg is rejected, and so is a null path.
                        if (imagePath != null && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG") ||
                                imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
                            imagePaths.add(imagePath);
                            AppLog.d("tupian1", "onActivityResult: " + imagePath);
                            AppLog.d("tupian2", "onActivityResult: " + imagePaths.toString());

                            // onResume clears imagePath, so the upload gets its own copy
                            final String uploadPath = imagePath;
                            // The upload uses the same FeedbackServer base as the delete request,
                            // with upload appended.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    ImageUploader.getInstance().
                                            post(SendFeedbackActivity.this, uploadPath, MeshApplication.otherDataPrefs.getString("FeedbackServer", "http://192.168.50.144:8080/Email/api/") + "upload");
                                }
                            }.start();

                        } else {
                            // Clearing the path stops onResume from adding a thumbnail for a
                            // rejected file.
                            imagePath = null;
                            Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * validate input and submit feedback
     */
    public final void onSubmitClick(final EditText descriptionInput,
                                    final EditText contactInput,
                                    final FeedbackBinding binding, View view) {

        // MeshUtils.isClickAccepted gates the whole handler; when it returns false, the click does
        // nothing.
        if (MeshUtils.isClickAccepted()) {
            String description = "";
            description = descriptionInput.getText().toString();
            String contact = "";
            contact = contactInput.getText().toString();
            // Only an empty description blocks submission; the contact may be empty, and a
            // description of spaces still passes this check.
            if (!description.isEmpty()) {
                // Each accepted click starts a new thread, which reports back through
                // runOnUiThread.
                new SendFeedbackThread(this, binding, description, contact, descriptionInput).start();
            } else {
                MeshUtils.showTip(this, "您还未填写反馈内容");
            }
        }
    }

    /**
     * Adds a newly picked image to the grid.
     */
    @Override
    public void onResume() {
        super.onResume();
        // imagePath is non-empty only just after an accepted pick, so an ordinary resume leaves
        // the grid as it is.
        if (!TextUtils.isEmpty(imagePath)) {
            // decodeFile returns null for an unreadable file; the row is still added, holding
            // null, so imageList keeps the same length as imagePaths.
            Bitmap bmpDefaultPic = BitmapFactory.decodeFile(imagePath);
            if (bmpDefaultPic != null) {
                // Every thumbnail is stretched to 502 by 302 pixels, whatever its aspect ratio.
                bmpDefaultPic = Bitmap.createScaledBitmap(bmpDefaultPic, 502, 302, true);
            }
            HashMap map = new HashMap();
            map.put("itemImage", bmpDefaultPic);
            imageList.add(map);
            // A new adapter and binder replace the earlier ones; this binder draws into the view
            // passed in for each row.
            imageAdapter = new SimpleAdapter(this, imageList,
                    R.layout.gridview_item, new String[]{"itemImage"}, new int[]{R.id.imageView1});
            imageAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
                @Override
                public boolean setViewValue(View view, Object data, String textRepresentation) {
                    if ((view instanceof ImageView) && (data instanceof Bitmap)) {
                        ImageView imageView = (ImageView) view;
                        imageView.setImageBitmap((Bitmap) data);
                        return true;
                    }
                    return false;
                }
            });
            gridView.setAdapter(imageAdapter);
            imageAdapter.notifyDataSetChanged();
            // Resetting the path stops the same image from being added again on the next resume.
            imagePath = null;
        }
    }

    /**
     * Returns an empty replacement for a single space or newline typed at position 0, so the text
     * cannot start with one; returning null keeps any other input unchanged.
     */
    public InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            AppLog.v("TAG222", "charSequence=" + source + ", start=" + start +
                    ", end=" + end + ", dstart=" + dstart + ", dend=" + dend);
            if (dstart == 0 && (source.toString().equals(" ") || source.toString().contentEquals("\n"))) {
                return "";
            }
            return null;
        }
    };


    public boolean uploading = false;

}
