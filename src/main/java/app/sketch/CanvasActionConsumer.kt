package app.sketch

import app.component.ComponentProvider
import app.model.InteractionHandlerGroup
import model.PointHitPredicate
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView
import java.util.function.Consumer

/**
 * CanvasActionConsumer - Consumer that runs one of several sketch canvas actions
 *
 * The action is selected by [kind] and works on [target] with the value passed to [accept].
 */
class CanvasActionConsumer(
    val target: ComponentProvider, // Target component to operate on
    val kind: Int // Operation type: 0=Grow canvas, 1=Add SolneZa, else=Hit test
) : Consumer<Any?> {
    
    /**
     * Executes the appropriate operation based on the consumer kind
     * @param capturedSnapshot The value the selected operation works on
     */
    override fun accept(capturedSnapshot: Any?) {
        // The `kind` value picks the action, and each branch casts `target` to the type it needs,
        // so a mismatched target throws ClassCastException.
        when (kind) {
            // GROW_SKETCH_VIEW: Grows the canvas until the bounding box fits inside it
            0 -> {
                val sketchView = target as SketchFragment
                // A null snapshot returns without changing the canvas. A non-null value that is
                // not a UCRect throws on the cast.
                val boundingBox = capturedSnapshot as UCRect? ?: return
                
                // Calculate required padding (both sides) in canvas coordinates
                val paddingMeters = sketchView.coordinateSystemProvider.converter
                    .convert(sketchView.borderWidth) * 2.0f
                
                // Canvas's current size
                val rawCanvasSize = UCSize.Make(sketchView.canvas.getRawSize().x, sketchView.canvas.getRawSize().y)
                // Start with the canvas size reduced by the padding
                var currentCanvasSize = UCSize.Make(
                    rawCanvasSize.width - paddingMeters,
                    rawCanvasSize.height - paddingMeters
                )
                
                // Working variable to track canvas growth
                var sizeIncrease = 0.0f
                
                // Iteratively grow the canvas until the sketch fits within it
                while (true) {
                    // Check if any element extends beyond the canvas boundaries
                    val expandLeft = boundingBox.origin.x < -currentCanvasSize.width / 2
                    // The canvas is treated as centred on the origin, so each edge sits half the
                    // working size away. For example, a width of 100 accepts x from -50 to 50.
                    val expandTop = boundingBox.origin.y < -currentCanvasSize.height / 2
                    // The right and bottom edges are origin plus size, so a box at x=40 with width
                    // 20 reaches 60.
                    val expandRight = boundingBox.origin.x + boundingBox.size.width > currentCanvasSize.width / 2
                    val expandBottom = boundingBox.origin.y + boundingBox.size.height > currentCanvasSize.height / 2
                    
                    // If everything fits, exit the loop
                    if (!(expandLeft || expandTop || expandRight || expandBottom)) break
                    
                    // Grow by 6 units
                    sizeIncrease += 6.0f
                    // Increase canvas dimensions by 12 units (6 on each side)
                    currentCanvasSize = UCSize.Make(
                        currentCanvasSize.width + 12.0,
                        currentCanvasSize.height + 12.0
                    )
                }
                
                // If the canvas needed to grow, extend it by the calculated amount
                if (sizeIncrease > 0.0f) {
                    // `sizeIncrease` grows by 6 per step while the working size grows by 12. For
                    // example, a right edge of 58 with width 100 takes two steps (112, then 124,
                    // half is 62), so it extends by 12.
                    sketchView.extendCanvas(sizeIncrease, true)
                }
            }
            
            // ADD_SOLNEZA_REFERENCE: Adds a SolneZa reference to a canvas
            1 -> {
                val sketchView = target as SketchFragment
                (capturedSnapshot as String?).let { solneZaId ->
                    // Add the SolneZa ID to the canvas's references
                    sketchView.canvas.solneZaReferences.add(solneZaId)
                }
            }
            
            // DEFAULT: Tests if an InteractionHandlerGroup contains a specific point
            else -> {
                // `target` must be a SolneZaDrawView, and the snapshot must be a non-null
                // InteractionHandlerGroup, or the cast throws.
                val drawView = target as SolneZaDrawView
                (capturedSnapshot as InteractionHandlerGroup).let { elementGroup ->
                    // Get current touch position and scale
                    val touchPoint = drawView.translatedPosition
                    // The current scale goes into PointHitTest with a fixed 1.0f. `anyMatch` stops
                    // at the first handler that matches.
                    val scale = drawView.translationScale
                    
                    // Test if any element in the group contains the touch point
                    elementGroup.handlers.stream().anyMatch(
                        PointHitPredicate(touchPoint, scale * 1.0f)
                    )
                }
            }
        }
    }
}
