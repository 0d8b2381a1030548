package app.ui.dialogs;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;

import java.io.Serializable;
import java.io.StringReader;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;

import app.canvas.CallbackAdapter;
import app.common.TextNormalizer;
import app.html.Element;
import app.html.HtmlDocument;
import app.html.TextCollector;
import app.parser.BuilderState;
import app.parser.CharReader;
import app.parser.DomBuilder;
import app.parser.ErrorList;
import app.parser.Lexer;
import app.parser.MarkupParser;
import app.parser.MarkupToken;
import app.parser.ParseOptions;
import app.select.ElementList;
import app.select.ElementMatcher;
import app.select.TreeWalker;
import app.task.ErrorListener;
import app.task.TaskHost;
import app.text.BuilderPool;
import core.Validate;

/**
 * Deferred work chosen by taskType. Each case casts the untyped fields back to the types its
 * caller passed, so a mismatched value fails with ClassCastException only when the task runs.
 */
public final class NoteTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object payload;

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
            // Every taskType other than 0 lands here. payload must be an ErrorListener, target a
            // TaskHost.Job.Callback and extra the Throwable to report.
            default: // TaskHost.Job.Callback failure
                ((ErrorListener) payload).onError(((TaskHost.Job.Callback) target).outer, (Throwable) extra);
                return;
            case 0: // NoteFileController
                NoteFileController this_ = (NoteFileController) target;
                MMModelType type = (MMModelType) payload;
                StringBuilder stringBuilder = (StringBuilder) extra;
                HtmlContent htmlContent = new HtmlContent();
                String html;
                // For types other than NOTE, the text is parsed as HTML and reduced to the text of
                // its body elements. NOTE text is passed on as read.
                if (type != MMModelType.NOTE) {
                    String input = stringBuilder.toString();
                    DomBuilder domBuilder = new DomBuilder();
                    StringReader stringReader = new StringReader(input);
                    MarkupParser treeBuilder = new MarkupParser(domBuilder);
                    domBuilder.document = new HtmlDocument("");
                    domBuilder.document.parser = treeBuilder;
                    domBuilder.parser = treeBuilder;
                    domBuilder.settings = ParseOptions.DEFAULT;
                    CharReader charReader = new CharReader(stringReader, 32768);
                    domBuilder.reader = charReader;
                    ErrorList errors = treeBuilder.errors;
                    // line positions are only tracked when parse errors are collected
                    boolean trackErrors = errors.maxSize > 0;
                    if (trackErrors && charReader.lineOffsets == null) {
                        charReader.lineOffsets = new ArrayList(409);
                        charReader.scanLines();
                    } else if (!trackErrors) {
                        charReader.lineOffsets = null;
                    }
                    // The builder must be fully set up before the first token is processed,
                    // because processing starts from BuilderState.Initial with empty stacks.
                    domBuilder.currentToken = null;
                    domBuilder.lexer = new Lexer(domBuilder.reader, errors);
                    domBuilder.openElements = new ArrayList(32);
                    domBuilder.seenTags = new HashMap();
                    domBuilder.baseUri = "";
                    domBuilder.state = BuilderState.Initial;
                    domBuilder.originalState = null;
                    domBuilder.baseUriSet = false;
                    domBuilder.headElement = null;
                    domBuilder.formElement = null;
                    domBuilder.formattingElements = new ArrayList();
                    domBuilder.templateModes = new ArrayList();
                    domBuilder.pendingCharacters = new ArrayList();
                    domBuilder.closeTag = new MarkupToken.CloseTag();
                    domBuilder.framesetAllowed = true;
                    domBuilder.fosterParenting = false;
                    Lexer lexer = domBuilder.lexer;
                    // feed tokens to the builder until the end-of-file token (kind 6) has been processed
                    while (true) {
                        // Nothing is ready yet, so the current lexer state consumes input until it
                        // has something to emit.
                        if (!lexer.emitPending) {
                            lexer.state.read(lexer, lexer.reader);
                            continue;
                        } else {
                            StringBuilder stringBuilder2 = lexer.charBuffer;
                            int length = stringBuilder2.length();
                            MarkupToken.Text charToken = lexer.charToken;
                            MarkupToken next = charToken;
                            // Buffered characters go out as a text token before the emitted token.
                            // Only when no text is waiting is emitPending cleared and the emitted
                            // token taken.
                            if (length != 0) {
                                String text = stringBuilder2.toString();
                                stringBuilder2.delete(0, stringBuilder2.length());
                                charToken.data = text;
                                lexer.charsString = null;
                            } else {
                                String str2 = lexer.charsString;
                                if (str2 != null) {
                                    charToken.data = str2;
                                    lexer.charsString = null;
                                } else {
                                    lexer.emitPending = false;
                                    next = lexer.emitted;
                                }
                            }
                            domBuilder.process(next);
                            // Token objects such as charToken are reused, so each one is reset
                            // once the builder has handled it.
                            next.reset();
                            if (next.kind == 6) {
                                // Parsing is complete. The reader is closed and the parser state
                                // is dropped before the tree is queried.
                                domBuilder.reader.close();
                                domBuilder.reader = null;
                                domBuilder.lexer = null;
                                domBuilder.openElements = null;
                                domBuilder.seenTags = null;
                                HtmlDocument ownerDocument = domBuilder.document;
                                // Matches every element tagged "body" anywhere in the document,
                                // not just the first.
                                Validate.assertNotEmpty("body");
                                String trim = TextNormalizer.normalize("body").trim();
                                ElementMatcher.ByTag evaluator = new ElementMatcher.ByTag(trim);
                                AbstractCollection<Element> elements = new ElementList();
                                TreeWalker.walk(new CallbackAdapter(evaluator, ownerDocument, elements), ownerDocument);
                                StringBuilder borrow = BuilderPool.borrow();
                                // The trimmed text of each match is joined with single spaces,
                                // e.g. "a " and " b" give "a b". No matches give an empty string.
                                for (Element item : elements) {
                                    if (borrow.length() != 0) {
                                        borrow.append(" ");
                                    }
                                    StringBuilder borrow2 = BuilderPool.borrow();
                                    TreeWalker.walk(new TextCollector(borrow2), item);
                                    borrow.append(BuilderPool.release(borrow2).trim());
                                }
                                html = BuilderPool.release(borrow);
                                break;
                            }
                        }
                    }
                } else {
                    html = stringBuilder.toString();
                }
                htmlContent.setHtmlContent(html);
                // Runs on whatever thread runs this task. loadFromFile posts it to the main
                // looper.
                this_.loadObserver.onLoadDataSuccess(htmlContent);
                return;
        }
    }
}
