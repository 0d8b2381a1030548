/*
 * Shows a bottom sheet that offers a row of creation options or, in custom-option mode, open and
 * remove actions for one drawing element. The factories put the item count, mode flag and canvas
 * id into the arguments. The sheet type and the element go into static fields that every instance
 * shares. onAttach picks the listener, onViewCreated builds the views and adapter, and onStart
 * expands the sheet. Each chosen action is passed to the listener before the sheet dismisses
 * itself.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.ui.BottomSheetViewModel;
import com.bosch.ptmt.cysano.ui.listeners.BottomSheetCallback;
import com.bosch.ptmt.cysano.ui.listeners.BottomSheetListener;
import com.bosch.ptmt.cysano.ui.listeners.EditNameListener;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

public class BottomSheetOptionsFragment extends Hilt_BottomSheetOptionsFragment implements EditNameListener {

    private static final String ARG_ITEM_COUNT = "item_count";
    private static final String ARG_CUSTOM_OPTION = "custom_option";
    private static final String CANVAS_ID = "canvas_id";
    /**
     * Static, so the last five-argument newInstance call decides the element for every instance.
     */
    private static SketchDrawingElement sketchDrawingElement;
/**
 * Picks which icon and title arrays the adapter binds. The empty starting value falls through to
 * the default creation options.
 */
private static   String typeOfBottomSheet ="";
    /**
     * Set in onAttach and cleared in onDetach, which is why the row click handlers test it for
     * null.
     */
    private BottomSheetListener bottomSheetListener;
    private BottomSheetCallback bottomPopupListener;
    private BottomSheetViewModel bottomSheetViewModel;
    private View view;
    private ImageView iconClose;
    private TextView title;



    public BottomSheetOptionsFragment() {
    }

    /**
     * Sets only the item count and leaves the static type and element as an earlier call left
     * them.
     */
    public static BottomSheetOptionsFragment newInstance(int itemCount) {
        final BottomSheetOptionsFragment fragment = new BottomSheetOptionsFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the static fields before building the fragment, so onViewCreated and the adapter later
     * read these values.
     */
    public static BottomSheetOptionsFragment newInstance(int itemCount, String type, boolean isCustomOption, final SketchDrawingElement sketchDrawingElementOne, String canvasId) {
    typeOfBottomSheet=type;
        sketchDrawingElement = sketchDrawingElementOne;
        final BottomSheetOptionsFragment fragment = new BottomSheetOptionsFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_ITEM_COUNT, itemCount);
        args.putBoolean(ARG_CUSTOM_OPTION, isCustomOption);
        args.putString(CANVAS_ID, canvasId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_options_dialog, container, false);
        this.view = view;

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final RecyclerView recyclerView = view.findViewById(R.id.list);
        final RelativeLayout attachablePictureButton = view.findViewById(R.id.attachable_picture_button);
        final LinearLayout attachablePictureLayout = view.findViewById(R.id.attachable_picture_layout);
        final LinearLayout removePhotoLayout = view.findViewById(R.id.removePhoto);
        bottomSheetViewModel = new ViewModelProvider(this).get(BottomSheetViewModel.class);
        iconClose = view.findViewById(R.id.navImage);
        title = view.findViewById(R.id.tv_title);

        // Custom mode swaps the options grid for the attachable-picture controls and puts the
        // element's name in the title. It depends on the element set by the five-argument factory.
        if (getArguments()!=null && getArguments().getBoolean(ARG_CUSTOM_OPTION))
        {
            iconClose.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            attachablePictureButton.setVisibility(View.VISIBLE);
            attachablePictureLayout.setVisibility(View.VISIBLE);
            title.setText(sketchDrawingElement.getName());

            removePhotoLayout.setOnClickListener(v -> {
                bottomSheetListener.removeButtonClicked(sketchDrawingElement);
                dismiss();
            });

            attachablePictureButton.setOnClickListener(v -> {
                bottomSheetListener.openButtonClicked(sketchDrawingElement);
                dismiss();
            });
        }
        // The item count is also the column count, so all options sit in one row; for example, a
        // count of 3 gives three columns. The adapter is attached even in custom mode, where the
        // list stays hidden.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), getArguments().getInt(ARG_ITEM_COUNT)));
        recyclerView.setAdapter(new OptionsAdapter(getArguments() != null ? getArguments().getInt(ARG_ITEM_COUNT) : 0));
        iconClose.setOnClickListener(v -> dismiss());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            bottomSheetListener = (BottomSheetListener) parent;
        } else {
            bottomSheetListener = (BottomSheetListener) context;
        }
    }

    @Override
    public void onStart() {
        // Lifts the width cap and opens the sheet fully expanded. BottomSheetBehavior.from throws
        // IllegalArgumentException if the stored view's parent has no bottom-sheet behavior.
        super.onStart();

        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mBehavior.setMaxWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }

    @Override
    public void onDetach() {
        bottomSheetListener.dismissed();
        bottomSheetListener = null;
        super.onDetach();
    }

    /**
     * Must be called before updateOnEditName runs, because that method calls this callback
     * directly.
     */
    public void addBottomSheetCallbackListener(BottomSheetCallback bottomSheetCallbackListener){
        this.bottomPopupListener = bottomSheetCallbackListener;
    }

    @Override
    public void cancelEditName() {

    }

    @Override
    public void updateOnEditName(DataItem element, String name,int elementPosition) {
        CanvasModel canvasModel = ((CanvasModel) element);
        String oldName = ((MMSolneZa)canvasModel.getPictureList().get(elementPosition)).getName();
        bottomPopupListener.updateAttachableItemName(oldName);
        title.setText(((MMSolneZa)canvasModel.getPictureList().get(elementPosition)).getName());
    }


    /**
     * The icon and the label both report the holder's adapter position and then dismiss the sheet.
     * The position is the index into the bound arrays; for example, 1 in the default set means
     * photo.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView textView;

        ViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.fragment_bottom_sheet_options_dialog_item, parent, false));
            imageView = itemView.findViewById(R.id.options_image_view);
            imageView.setOnClickListener(view -> {
                if (bottomSheetListener != null) {
                    bottomSheetListener.onOptionsClicked(getAdapterPosition());
                    dismiss();
                }
            });

            textView = itemView.findViewById(R.id.options_text_view);
            textView.setOnClickListener(view -> {
                if (bottomSheetListener != null) {
                    bottomSheetListener.onOptionsClicked(getAdapterPosition());
                    dismiss();
                }
            });

        }

    }


    /**
     * Chooses an icon and title array pair by the static sheet type and binds the entry at each
     * position. The item count must not exceed that pair's length, or binding throws
     * ArrayIndexOutOfBoundsException. The lengths are 2 for PROJECT_BOTTOM_ITEMS, 1 for
     * CANVAS_ONLY_DIALOG and 3 otherwise.
     */
    private class OptionsAdapter extends RecyclerView.Adapter<ViewHolder> {

        private final Integer mItems[] = {
                R.drawable.ic_icon_floorplan_blue,
                R.drawable.ic_icon_photo_measure_blue,
                R.drawable.ic_note_blue
        };


        private final Integer[] mProjectItems = {
                R.drawable.ic_icon_document_blue,
                R.drawable.ic_canvas_blue


        }; private final Integer[] mCanvasItems = {

                R.drawable.ic_canvas_blue


        };



        /**
         * Resolved through getResources when the adapter is built in onViewCreated, while the
         * fragment is attached. Each title array lines up index by index with its icon array.
         */
        private final String[] mProjectItemsTitle = {
                getResources().getString(R.string.project),
                getResources().getString(R.string.workspace)
        };

        private final String[] mCanvasItemsTitle = {

                getResources().getString(R.string.workspace)
        };

        private final String[] mItemsTitle = {
                getResources().getString(R.string.create_sketch),
                getResources().getString(R.string.photo),
                getResources().getString(R.string.note_0)
        };

        private final int mItemCount;

        OptionsAdapter(int itemCount) {
            mItemCount = itemCount;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()), parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            // Every bind also rewrites the fragment's header: the title becomes create new and the
            // close icon is hidden. Only the project and canvas-only types force the title
            // visible. For example, PROJECT_BOTTOM_ITEMS at position 1 binds the canvas icon with
            // the workspace title.
            if(typeOfBottomSheet.equals("PROJECT_BOTTOM_ITEMS"))
            {
                title.setText(R.string.create_new);
              title.setVisibility(View.VISIBLE);
                iconClose.setVisibility(View.GONE);
                   for(int i=0;i<=mItemCount;i++) {
                    holder.imageView.setImageResource(mProjectItems[position]);
                    holder.textView.setText(mProjectItemsTitle[position]);
                }
            }   else if(typeOfBottomSheet.equals("CANVAS_ONLY_DIALOG"))
            {
                title.setText(R.string.create_new);
                title.setVisibility(View.VISIBLE);
                iconClose.setVisibility(View.GONE);
                for(int i=0;i<=mItemCount;i++) {
                    holder.imageView.setImageResource(mCanvasItems[position]);
                    holder.textView.setText(mCanvasItemsTitle[position]);
                    title.setText(R.string.create_new);
                }
            }
            else{

                title.setText(R.string.create_new);
                iconClose.setVisibility(View.GONE);
                for(int i=0;i<=mItemCount;i++) {
                    holder.imageView.setImageResource(mItems[position]);
                    holder.textView.setText(mItemsTitle[position]);
                }
            }

        }

        @Override
        public int getItemCount() {
            return mItemCount;
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Objects.requireNonNull(getDialog().getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
    }
}
