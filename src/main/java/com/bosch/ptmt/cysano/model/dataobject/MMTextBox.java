/*
 * Models a text note shape whose text and center are saved as JSON, while a working center point,
 * on-screen bounds, the device angle and the label height live only in memory. getTextModel loads
 * a saved box and derives the working center from the stored center array, either shifted through
 * MMSolneZa or copied as is in thumbnail mode. setBounds has to run before hitTest, which measures
 * a touch against a line through the center that spans those bounds. When an undo manager is set,
 * changes to the text and the center record the previous value, and UndoEntry puts it back.
 */
package com.bosch.ptmt.cysano.model.dataobject;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cysano.model.strategy.Exclude;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGVector;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.Objects;

import app.util.ColorUtils;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import app.util.FileUtils;
import app.util.GeometryUtils;
import app.util.ShapeUtilsKt;
import app.util.UndoManager;

public class MMTextBox extends MMShape {

	/**
	 * Center as saved in JSON, an [x, y] pair that getTextModel reads to build centerPointModel.
	 */
	@SerializedName("centerPoint")
    private float[] centerPoint = new float[2];

	/**
	 * Last rectangle passed to setBounds; transient, so Gson never saves it.
	 */
	private final transient RectF mBounds = new RectF();

    @Exclude
    private boolean inEditMode = false;

    @SerializedName("content")
    private String text;

    /**
     * Working center used by hit tests and moves; it is excluded from JSON, so it stays null after
     * parsing until getTextModel sets it.
     */
    @Exclude
    private CGPoint centerPointModel;

    @Exclude
    private float txtLblHeight;

    @Exclude
    private int deviceAngle;

	/**
	 * Every new box gets a fresh UUID, the model type "text", and created and modified stamps
	 * taken from the current time.
	 */
	public MMTextBox() {
		super();
		setUUID(ColorUtils.generateUuid());
        modelType = "text";
        createdDate = DateUtils.getCurrentDateTime();
        modifiedDate = DateUtils.getCurrentDateTime();
	}

	public MMTextBox(CGPoint centerPoint, String text) {
		this();
        this.centerPointModel = centerPoint;
        this.text = text;
	}

    /**
     * Distance from p to a segment through the center that spans the bounds: vertical when
     * deviceAngle is 90 or -90, horizontal otherwise. Beyond either end the result is the straight
     * distance to the nearer end. Alongside the segment it is the perpendicular distance minus
     * half the label height, so it can be negative inside the label band. Example: left 0, right
     * 100, center y 50, label height 20 and p (30, 55) give d 5; both projections are within 100,
     * so the result is 5 - 10 = -5.
     */
    private double distanceFromPoint(CGPoint p) {
        CGPoint startPoint;
        CGPoint endPoint;
        if (deviceAngle == 90 || deviceAngle == -90) {
            startPoint = CGPoint.Make(centerPointModel.x, mBounds.top);
            endPoint = CGPoint.Make(centerPointModel.x, mBounds.bottom);
        } else {
            startPoint = CGPoint.Make(mBounds.left, centerPointModel.y);
            endPoint = CGPoint.Make(mBounds.right, centerPointModel.y);
        }

        double deltaXW = GeometryUtils.vectorLength(new CGVector(startPoint, endPoint));

        float x = p.x;
        float y = p.y;

        double d = 0;
        if (startPoint.equals(endPoint.x, endPoint.y)) {
            d = GeometryUtils.distance(x, y, startPoint.x, startPoint.y);
        } else {
            float x1 = startPoint.x;
            float y1 = startPoint.y;
            float x2 = endPoint.x;
            float y2 = endPoint.y;

            // calculate distance
            float a = x2 - x1;
            float b = y2 - y1;
            // The cross product of the segment direction and the vector to p, divided by the
            // segment length, gives the signed perpendicular distance to the infinite line.
            d = ((y1 - y) * a - (x1 - x) * b) / Math.sqrt(a * a + b * b);
        }
        d = Math.abs(d);
        double lp = GeometryUtils.pointDistance(startPoint, p);
        // sqrt(lp² - d²) is how far p projects along the line from the start; more than the
        // segment length means p lies past the end. Example: p (130, 50) projects 130 > 100, so
        // the result is its distance 30 to the end.
        if (Math.sqrt(lp * lp - d * d) > deltaXW) {
            return GeometryUtils.pointDistance(endPoint, p);
        } else {
            double rp = GeometryUtils.pointDistance(endPoint, p);
            // The same test taken from the end point catches points that lie before the start.
            if (Math.sqrt(rp * rp - d * d) > deltaXW) {
                return lp;
            } else {
                return d - (txtLblHeight / 2f);
            }
        }
    }

    /**
     * Reads ShapeText/<shapeId>.json and parses it. Any exception is logged rather than thrown, so
     * the result is null when parsing fails and callers must check for it.
     */
    public static MMTextBox getTextModel(String shapeId, MMSolneZa solneZa) {
        MMTextBox mmTextBoxTemp = null;
        File file = FileUtils.getSubdirectory("ShapeText");
        try {
            String directory = file + "/" + shapeId + ".json";
            mmTextBoxTemp = ShapeUtilsKt.fromJson2(FileUtils.readFile(new File(directory)), MMTextBox.class);
            if (solneZa.isThumbnailMode()) {
                setTextBoxPointsThumbnail(mmTextBoxTemp);
            } else {
                setTextBoxPoint(mmTextBoxTemp, solneZa);
            }
        } catch (Exception e) {
            Log.e(MMShape.TAG_SHAPE, "getTextModel: ", e);
        }
        return mmTextBoxTemp;
    }

    /**
     * Maps the saved center through the x and y start-point updates of MMSolneZa.
     */
    private static void setTextBoxPoint(MMTextBox textBox, MMSolneZa solneZa) {
        textBox.centerPointModel = new CGPoint(MMSolneZa
                .getUpdateStartPointX(textBox.getCenterPoint()[0], solneZa),
                MMSolneZa.getupdateStartPointY(textBox.getCenterPoint()[1], solneZa));
    }

    private static void setTextBoxPointsThumbnail(MMTextBox textBox) {
        textBox.centerPointModel = new CGPoint(textBox.getCenterPoint()[0],
                textBox.getCenterPoint()[1]);
    }

    /**
     * Loads textShape under oldSolneZa, then saves a new box under newSolneZa with its own UUID,
     * the same center point object, the text and the measurement type. Returns the new UUID, or
     * null when the source box cannot be loaded.
     */
    public String duplicateText(String textShape, MMSolneZa oldSolneZa, MMSolneZa newSolneZa) {
        MMTextBox mmTextBox = getTextModel(textShape, oldSolneZa);
        if (mmTextBox == null) {
            return null;
        }

        MMTextBox mTextShape = new MMTextBox();
        mTextShape.setCenterPointModel(mmTextBox.getCenterPointModel());
        mTextShape.setText(mmTextBox.getText());
        mTextShape.setMeasurementType(mmTextBox.getMeasurementType());

        ShapeUtilsKt.saveShape(mTextShape, new GenericPersistenceLayer<>(MMTextBox.class), newSolneZa, false);
        return mTextShape.getUUID();
    }

    public RectF getBounds() {
		return mBounds;
	}

    public float[] getCenterPoint() {
        return centerPoint;
	}

    public CGPoint getCenterPointModel() {
        return centerPointModel;
    }

    public String getText() {
        return text;
	}

    /**
     * True when distanceFromPoint is at most half of scale; for example -5 <= 5 with scale 10.
     */
    public boolean hitTest(CGPoint p, float scale) {
        return (distanceFromPoint(p) <= scale / 2);
    }

	public boolean isInEditMode() {
		return inEditMode;
	}

    /**
     * Stores the undo manager first, so that setCenterPointModel records the old position under
     * it.
     */
    public void move(float newX, float newY, UndoManager undoManager) {
        this.undoManager = undoManager;
        setCenterPointModel(new CGPoint(newX, newY));
    }

    /**
     * bounds holds left, top, right and bottom. devAngle picks the segment direction in
     * distanceFromPoint, and the height of textRect sets the band subtracted there.
     */
    public void setBounds(float[] bounds, int devAngle, Rect textRect) {
        mBounds.set(bounds[0], bounds[1], bounds[2], bounds[3]);
        deviceAngle = devAngle;
        txtLblHeight =  textRect.height();
	}

    public void setCenterPoint(float[] centerPoint) {
        this.centerPoint = centerPoint;
    }

    /**
     * Records the previous center as the undo value before replacing it.
     */
    public void setCenterPointModel(CGPoint centerPointModel) {
        if (undoManager != null)
            undoManager.record(new UndoEntry(this, "Move note position",
                    UndoEntry.SET_POSITION, this.centerPointModel.copy()));
        this.centerPointModel = centerPointModel;
    }

	public void setInEditMode(boolean inEditMode) {
		this.inEditMode = inEditMode;
	}

    /**
     * Text boxes have no wall, so both wall color and wall strength are ignored.
     */
    @Override
    public void setWallColor(String wallColor) {

    }

    public void setText(String text) {
        // Setting an equal text, including null over null, returns early, so no undo entry is
        // recorded.
        if (Objects.equals(this.text, text)) {
            return;
        }
        if (undoManager != null)
            undoManager.record(new UndoEntry(this, "Set Text",
                    UndoEntry.SET_TEXT, this.text));
        this.text = text;
    }

    @Override
    public void setWallStrength(int wallStrength) {

    }

    /**
     * Undo command in which data[0] holds the value to restore and action picks the setter that
     * receives it.
     */
    public class UndoEntry implements UndoManager.Command {
		private static final int SET_POSITION = 1;
		private static final int SET_TEXT = 2;

		private final MMTextBox target;
        private final String actionName;
		private final int action;
		private final Object[] data;

        public UndoEntry(MMTextBox target, String actionName, int action,
                Object... data) {
			this.target = target;
            this.actionName = actionName;
			this.action = action;
			this.data = data;
		}

		/**
		 * Restores through the public setters, which record the value being replaced again when
		 * the target has an undo manager.
		 */
		@Override
		public void execute() {
			switch (action) {
            case SET_POSITION:
                target.setCenterPointModel((CGPoint) data[0]);
				break;
			case SET_TEXT:
                target.setText((String) data[0]);
				break;
			}
		}

        public String getActionName() {
            return actionName;
        }
	}
}
