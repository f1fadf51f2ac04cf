/*
 * Shows one notification in detail. onCreate reads the NotificationEntity from the item_id
 * argument and sets the activity's collapsing toolbar title to the app's label. onCreateView fills
 * a layout with the post time, up to four lines of text and an optional stored picture.
 * onCreateView uses the item that onCreate sets and shows only the bare layout when it is null.
 * The picture is read from the app's private files under the name in item.image.
 */
package app.notifications.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.NotificationEntity;
import app.ads.AppLabels;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solviro.thanossnap.R;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

/**
 * A fragment representing a single Item detail screen.
 */
public class ItemDetailFragment extends Fragment {

    /**
     * Shared static formatter; SimpleDateFormat is not thread-safe, and here it is used only from
     * onCreateView.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ROOT);

    /**
     * The notification this fragment is presenting.
     */
    private NotificationEntity item;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ItemDetailFragment() {
    }

    /**
     * Objects.requireNonNull throws when the arguments are null, so they must be set before
     * onCreate runs. The toolbar title is set only if the activity has R.id.toolbar_layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Objects.requireNonNull(getArguments()).containsKey("item_id")) {
            // Load the item specified by the fragment arguments.
            item = (NotificationEntity) getArguments().get("item_id");

            Activity activity = this.requireActivity();
            CollapsingToolbarLayout appBarLayout = activity.findViewById(R.id.toolbar_layout);
            if (appBarLayout != null) {
                String packageName = item.packageName;
                // The title comes from AppLabels for the item's package, not from the
                // notification's own text.
                appBarLayout.setTitle(AppLabels.getInstance().getLabel(packageName));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_detail, container, false);

        // Show the item as text in a TextView.
        if (item != null) {
            ((TextView) rootView.findViewById(R.id.item_detail_date)).setText(DATE_FORMAT.format(item.postTime));

            TextView detailView = rootView.findViewById(R.id.item_detail);
            // Each call below adds at most one line, taking the first non-empty argument, in the
            // order title, sub text, info text, body; big title wins over title and big text over
            // text. For example, an empty titleBig with title "Hi" adds "Hi\n".
            StringBuilder detailBuilder = new StringBuilder();

            appendFirstNonEmpty(detailBuilder, item.titleBig, item.title);

            appendFirstNonEmpty(detailBuilder, item.subText);

            appendFirstNonEmpty(detailBuilder, item.infoText);

            appendFirstNonEmpty(detailBuilder, item.bigText, item.text);

            detailView.setText(detailBuilder.toString());

            // Any failure while reading or decoding the picture is logged, and the text view is
            // left without an image.
            try {

                String picFileName = item.image;

                if (!TextUtils.isEmpty(picFileName)) {
                    Context context = this.requireContext();
                    // getFileStreamPath resolves the name inside the app's private files
                    // directory, which is where openFileInput reads from.
                    File file = context.getFileStreamPath(picFileName);
                    Bitmap bitmap = null;
                    if (file.exists()) {
                        try (InputStream inputStream = context.openFileInput(picFileName)) {
                            // decodeStream returns null for data it cannot decode, and then the
                            // image step below is skipped.
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        }
                    }

                    if (bitmap != null) {
                        Drawable image = new BitmapDrawable(getResources(), bitmap);
                        // setCompoundDrawables needs bounds set first; the bitmap's own size is
                        // used, and the image is placed below the text.
                        image.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        detailView.setCompoundDrawables(null, null, null, image);
                    }
                }

            } catch (Exception e) {
                Log.e("", "", e);
            }
        }

        return rootView;
    }

    /**
     * Appends the first row that is neither null nor empty, then a newline, and stops; if every
     * row is empty, nothing is appended.
     */
    private void appendFirstNonEmpty(StringBuilder detailBuilder, String... rows) {
        for (String row : rows) {
            if (!TextUtils.isEmpty(row)) {
                detailBuilder.append(row);
                detailBuilder.append("\n");
                return;
            }
        }
    }
}
