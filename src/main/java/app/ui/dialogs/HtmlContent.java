/*
 * Holds note text as a Gson-mapped data item that NoteFileController writes to disk and NoteTask
 * fills after a load.
 */
package app.ui.dialogs;

import androidx.annotation.NonNull;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.google.gson.annotations.SerializedName;

public class HtmlContent implements DataItem {

    /**
     * Gson maps the JSON key "htmlContent" to this field; after a non-note load it holds body
     * text, not markup.
     */
    @SerializedName("htmlContent")
    private String htmlContent;

    public final String getHtmlContent() {
        return this.htmlContent;
    }

    public final void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    @Override
    @NonNull
    public final String toString() {
        // Prints the field in single quotes, or the word null when it is unset.
        return new StringBuilder("AdvancedTextPOJO{htmlContent='").append(this.htmlContent).append("'}").toString();
    }
}
