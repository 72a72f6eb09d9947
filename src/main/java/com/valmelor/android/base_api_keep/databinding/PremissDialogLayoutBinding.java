/*
 * Binds the permission dialog layout, a LinearLayout with four TextViews for agree, cancel,
 * content and title. inflate builds the layout unattached, attaches it only when asked and calls
 * bind. bind finds each child by resource id and throws if any of them is absent. The constructor
 * sets the fields once, and they are final.
 */
package com.valmelor.android.base_api_keep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmelor.android.base_api_keep.R;

import ad.splash.util.text.Logger;

public final class PremissDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView protocolAgree;

  @NonNull
  public final TextView protocolCancel;

  @NonNull
  public final TextView protocolContent;

  @NonNull
  public final TextView protocolTilte;

  public PremissDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView protocolAgree, @NonNull TextView protocolCancel,
      @NonNull TextView protocolContent, @NonNull TextView protocolTilte) {
    this.rootView = rootView;
    this.protocolAgree = protocolAgree;
    this.protocolCancel = protocolCancel;
    this.protocolContent = protocolContent;
    this.protocolTilte = protocolTilte;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremissDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremissDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.premiss_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremissDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means a child view was not found; id then holds its resource id.
    int id;
    missingId: {
      // The children are looked up in a fixed order. If several are missing, only the first one
      // found missing is reported; for example, with both cancel and title absent, the error names
      // protocol_cancel.
      id = R.id.protocol_agree;
      TextView protocolAgree = rootView.findViewById(id);
      if (protocolAgree == null) {
        break missingId;
      }

      id = R.id.protocol_cancel;
      TextView protocolCancel = rootView.findViewById(id);
      if (protocolCancel == null) {
        break missingId;
      }

      id = R.id.protocol_content;
      TextView protocolContent = rootView.findViewById(id);
      if (protocolContent == null) {
        break missingId;
      }

      id = R.id.protocol_tilte;
      TextView protocolTilte = rootView.findViewById(id);
      if (protocolTilte == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. The root cast throws if the layout
      // root is not a LinearLayout.
      return new PremissDialogLayoutBinding((LinearLayout) rootView, protocolAgree,
          protocolCancel, protocolContent, protocolTilte);
    }
    // The failed lookup's resource name is appended to the message from Logger.decode, so the
    // exception says which child view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(Logger.decode(new byte[]{},
            new byte[]{})
            .concat(missingId));
  }
}
