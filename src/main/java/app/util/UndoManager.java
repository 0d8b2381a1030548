/*
 * Keeps undo and redo history as stacks of commands that are run to reverse changes. record pushes
 * onto the undo stack, or onto the redo stack while an undo runs, because commands executed by an
 * undo record their own inverse there. branch opens nested stacks for grouping, and flush folds
 * each one into its parent as one command. Listeners hear about refreshes, top-level changes and
 * closed groups. The stacks and listener lists are transient, so only the counter and flags are
 * serialized.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public final class UndoManager implements Serializable {
    public final transient ArrayList<RefreshListener> refreshListeners = new ArrayList<>();
    public transient UndoStack undoStack = new UndoStack("undo");
    public transient UndoStack redoStack = new UndoStack("redo");
    public final transient ArrayList<ChangeListener> changeListeners = new ArrayList<>();
    public final transient ArrayList<BeforeUndoListener> beforeUndoListeners = new ArrayList<>();
    public final transient ArrayList<UndoManagerDidCloseUndoGroupNotification> closeGroupListeners = new ArrayList<>();
    /**
     * Recording happens only while this is above zero; disable and enable each move it by one, so
     * nested disables need as many enables before recording resumes.
     */
    public int enableCount = 1;
    /**
     * isApplying is true during undo, routing recorded commands to redo; isBatching is true during
     * redo, so recording there does not clear the redo stack.
     */
    public boolean isApplying, isBatching = false;

    public interface BeforeUndoListener {
        void beforeUndo();
    }

    public interface RefreshListener {
        void onRefresh();
    }
    public interface ChangeListener {
        void onChanged();
    }

    public interface Command {
        void execute();
    }

    /** A recorded command that carries the name of the action it undoes. */
    public interface IUndoEntry extends Command {
        String getActionName();
    }

    /** Told each time an undo group closes, so undo and redo buttons can be refreshed. */
    public interface UndoManagerDidCloseUndoGroupNotification {
        void didChangeUndoStack();
    }

    public interface UndoListener extends ChangeListener {
    }

    public static void executeWithoutUndoRegistration(@Nullable UndoManager undoManager, @NonNull Runnable r) {
        runUnrecorded(undoManager, r);
    }

    /**
     * The finally block re-enables registration even if the runnable throws; with a null manager
     * the runnable just runs.
     */
    public static void runUnrecorded(@Nullable UndoManager undoManager, @NonNull Runnable r) {
        try {
            if (undoManager != null)
                undoManager.disable();
            r.run();
        } finally {
            if (undoManager != null)
                undoManager.enable();
        }
    }

    /**
     * A stack of commands that is itself a command; a nested stack groups its commands into one step.
     */
    public static final class UndoStack extends ArrayList<Command> implements Command {
        public final String label;
        public UndoStack parent;

        public UndoStack(String label) {
            this.label = label;
        }

        /**
         * Folds this nested stack into its parent as a single command, or drops it if it is empty;
         * a top-level stack returns itself unchanged.
         */
        public UndoStack mergeIntoParent() {
            if (parent == null)
                return this;

            if (size() > 0)
                parent.add(this);
            return parent;
        }

        public void executeLast() {
            if (size() > 0)
                remove(size() - 1).execute();
        }

        /**
         * Clearing also empties and detaches every parent up the chain, so clearing an open group
         * wipes the enclosing history too.
         */
        @Override
        public void clear() {
            if (parent != null) {
                parent.clear();
                parent = null;
            }

            super.clear();
        }

        /**
         * Runs every command from last to first and removes each, so a group reverses its steps in
         * the opposite order to how they were recorded.
         */
        @Override
        public void execute() {
            while (size() > 0)
                executeLast();
        }
    }

    /**
     * Opens a group on both stacks at once, so undo and redo stay nested to the same depth until
     * flush.
     */
    public void branch() {
        {
            UndoStack undo = new UndoStack(undoStack.label);
            undo.parent = undoStack;
            undoStack = undo;
        }
        {
            UndoStack redo = new UndoStack(redoStack.label);
            redo.parent = redoStack;
            redoStack = redo;
        }
    }

    public synchronized void record(Command command) {
        boolean enabled;
        synchronized (this) {
            enabled = enableCount > 0;
        }
        // A new action clears redo unless a redo is running. Change listeners fire only at top
        // level, while refresh listeners fire for every command pushed onto undo.
        if (enabled) {
            if (!isApplying) {
                if (!isBatching)
                    redoStack.clear();
                undoStack.add(command);
                if (undoStack.parent == null)
                    for (ChangeListener changeListener : changeListeners)
                        changeListener.onChanged();
                notifyRefresh();
            } else
                redoStack.add(command);
        }
    }

    public void addChangeListener(ChangeListener changeListener) {
        if (!changeListeners.contains(changeListener))
            changeListeners.add(changeListener);
    }

    public void clearHistory() {
        synchronized (this) {
            undoStack.clear();
            redoStack.clear();
        }
    }

    public void disable() {
        synchronized (this) {
            enableCount--;
        }
    }

    public void enable() {
        synchronized (this) {
            enableCount++;
        }
    }

    public boolean canRedo() {
        synchronized (this) {
            return redoStack.size() > 0;
        }
    }

    /**
     * Inside an open group this counts only the group's own entries, not the enclosing history.
     */
    public boolean canUndo() {
        synchronized (this) {
            return undoStack.size() > 0;
        }
    }

    /**
     * The executed redo command records its inverse into a fresh group, which is then folded into
     * the undo stack as one step.
     */
    public void redo() {
        synchronized (this) {
            isBatching = true;
            // commands recorded while redoing are grouped into one undo step
            UndoStack undo = new UndoStack(undoStack.label);
            undo.parent = undoStack;
            undoStack = undo;
            redoStack.executeLast();
            undoStack = undoStack.mergeIntoParent();
            isBatching = false;
            notifyRefresh();
        }
    }

    /**
     * beforeUndoListeners run only when the current group has entries; at top level both merges
     * return the same stacks, so only the change listeners are told.
     */
    public void flush() {
        if (undoStack.size() > 0)
            for (BeforeUndoListener listener : beforeUndoListeners)
                listener.beforeUndo();

        undoStack = undoStack.mergeIntoParent();
        redoStack = redoStack.mergeIntoParent();

        for (ChangeListener changeListener : changeListeners)
            changeListener.onChanged();
    }

    /**
     * With clearRedo false, the redo stack is put back to its contents from before the undo,
     * discarding the step just undone so it cannot be redone; undo() passes true and keeps it.
     */
    public void undo(boolean clearRedo) {
        synchronized (this) {
            isApplying = true;
            ArrayList<Command> redo = null;
            if (!clearRedo)
                redo = new ArrayList<>(redoStack);
            // commands recorded while undoing are grouped into one redo step
            UndoStack redoGroup = new UndoStack(redoStack.label);
            redoGroup.parent = redoStack;
            redoStack = redoGroup;
            undoStack.executeLast();
            redoStack = redoStack.mergeIntoParent();
            if (redo != null) {
                redoStack.clear();
                redoStack.addAll(redo);
            }
            isApplying = false;
            notifyRefresh();
        }
    }

    /**
     * This method and the next four are plain aliases of record.
     */
    public void registerUndoWithTarget(Command command) {
        record(command);
    }

    public void prepareWithInvocationTarget(Command command) {
        record(command);
    }

    public void addEntry(Command command) {
        record(command);
    }

    public void addUndoEntry(Command command) {
        record(command);
    }

    public void registerUndo(Command command) {
        record(command);
    }

    public void beginUndoGrouping() {
        branch();
    }

    /** Closes the group opened by beginUndoGrouping and tells the registered listeners. */
    public void endUndoGrouping() {
        flush();
        // Iterates over a copy so a listener can add or remove listeners without a
        // ConcurrentModificationException.
        for (UndoManagerDidCloseUndoGroupNotification listener : new ArrayList<>(closeGroupListeners))
            listener.didChangeUndoStack();
    }

    /**
     * This method and the next three are aliases of beginUndoGrouping and endUndoGrouping.
     */
    public void beginGrouping() {
        beginUndoGrouping();
    }

    public void endGrouping() {
        endUndoGrouping();
    }

    public void beginUndoGroup() {
        beginUndoGrouping();
    }

    public void endUndoGroup() {
        endUndoGrouping();
    }

    public void registerDidCloseUndoGroupNotification(UndoManagerDidCloseUndoGroupNotification listener) {
        if (!closeGroupListeners.contains(listener))
            closeGroupListeners.add(listener);
    }

    public boolean isUndoRegistrationEnabled() {
        synchronized (this) {
            return enableCount > 0;
        }
    }

    public void enableUndoRegistration() {
        enable();
    }

    public void disableUndoRegistration() {
        disable();
    }

    public void removeAllActions() {
        clearHistory();
    }

    public void undo() {
        undo(true);
    }

    public void notifyRefresh() {
        for (RefreshListener refreshListener : refreshListeners) {
            refreshListener.onRefresh();
        }
    }


}
