/*
 * Packs three unrelated tests into one Predicate, chosen by the kind code given at construction,
 * each comparing the stored target with the tested object: overlap candidacy between wall objects,
 * a text line wider than a wrapped text's limit, or matching UUIDs.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.wall;

import pdf.WrappedText;
import app.sketch.SketchFragment;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.pdfjet.TextLine;

import java.util.Objects;
import java.util.function.Predicate;

public final class WallObjectPredicate implements Predicate 
{
    public final int kind;
    public final Object target; 


    public WallObjectPredicate( Object target, int kind ) 
    {
        this.kind   = kind;
        this.target = target;
    }


    @Override
    public final boolean test( Object object )
    {
        int    kind = this.kind;
        Object obj  = this.target;
        
        switch( kind )
        {
            case  0:
                // The stored target goes first and the tested object second.
                return WallObject.isOverlapCandidate( (WallObject) obj, (WallObject) object );

            case  1:
                WrappedText line = (WrappedText) obj;
                TextLine textLine = (TextLine) object;
        
                // True only when strictly wider, so a line exactly at maxWidth counts as fitting.
                return textLine.getWidth() > line.maxWidth;
            
            // Every kind other than 0 and 1 takes this branch, so both objects must be MMSolneZa.
            default : 
                MMSolneZa mmSolneZa = (MMSolneZa) obj;
                MMSolneZa mmSolneZa2 = (MMSolneZa) object;

                int i = SketchFragment.LIGHT_BACKGROUND_COLOR;
                // Objects.equals treats two null UUIDs as a match.
                return Objects.equals( mmSolneZa2.getUUID(), mmSolneZa.getUUID() );
        }
    }
}
