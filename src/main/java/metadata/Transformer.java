/*
 * Single-method interface that turns a Request into a TransformResult.
 */
package metadata;

import request.Request;

public interface Transformer {

    TransformResult transform(Request input);
}
