/*
 * Carries a file-load result to the main thread and turns it into an HtmlContent for the loading
 * controller's observer. NoteFileController posts it with the controller, the model type and the
 * file text; run picks the work by taskType. Note files pass through as raw text; for other types
 * the HTML is parsed with Jsoup, the body elements are collected, and their trimmed text is joined
 * with single spaces. The result, plain text rather than markup for non-notes, goes to
 * loadObserver.onLoadDataSuccess.
 */
package app.ui.dialogs;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;

import java.io.Serializable;
import java.util.AbstractCollection;

import org.jsoup.Jsoup;
import org.jsoup.internal.Normalizer;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeTraversor;

import app.canvas.CallbackAdapter;
import app.html.TextCollector;
import core.Validate;

public final class NoteTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;

    /**
     * For task 0 this is the StringBuilder holding the file text.
     */
    public final Serializable extra;

    public NoteTask(Object target, Object payload, Serializable extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int taskType = this.taskType;
        Serializable extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (taskType) {
            // Only NoteFileController posts this task, always with taskType 0.
            default:
                throw new IllegalArgumentException("Unknown taskType " + taskType);
            case 0: // NoteFileController
                NoteFileController this_ = (NoteFileController) target;
                MMModelType type = (MMModelType) payload;
                StringBuilder stringBuilder = (StringBuilder) extra;
                HtmlContent htmlContent = new HtmlContent();
                String html;
                if (type != MMModelType.NOTE) {
                    String input = stringBuilder.toString();
                    // Jsoup.parse runs the HTML tree builder over the whole input.
                    Document ownerDocument = Jsoup.parse(input);
                    Validate.assertNotEmpty("body");
                    // Gives the tag name "body" for the evaluator below.
                    String trim = Normalizer.normalize("body").trim();
                    Evaluator.Tag evaluator = new Evaluator.Tag(trim);
                    AbstractCollection<Element> elements = new Elements();
                    // Traverses the parsed document with a CallbackAdapter holding the body
                    // evaluator and the elements list, which the loop below reads.
                    NodeTraversor.traverse(new CallbackAdapter(evaluator, ownerDocument, elements), ownerDocument);
                    // Jsoup's pooled builders must be handed back through releaseBuilder, which
                    // also yields the built string.
                    StringBuilder borrow = StringUtil.borrowBuilder();
                    for (Element item : elements) {
                        // The separator goes only between items, so one body gives its text with
                        // no leading space.
                        if (borrow.length() != 0) {
                            borrow.append(" ");
                        }
                        StringBuilder borrow2 = StringUtil.borrowBuilder();
                        NodeTraversor.traverse(new TextCollector(borrow2), item);
                        // Example: a body of "<p> Hi </p>" whose gathered text is " Hi " adds
                        // "Hi".
                        borrow.append(StringUtil.releaseBuilder(borrow2).trim());
                    }
                    html = StringUtil.releaseBuilder(borrow);
                } else {
                    html = stringBuilder.toString();
                }
                htmlContent.setHtmlContent(html);
                // Runs on the main looper because NoteFileController posted this task there.
                this_.loadObserver.onLoadDataSuccess(htmlContent);
                return;
        }
    }
}
