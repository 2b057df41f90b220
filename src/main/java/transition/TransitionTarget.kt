/*
 * Image target that transitions deliver their drawables to; it adds nothing to ImageTarget.
 */
package transition

import target.ImageTarget

interface TransitionTarget : ImageTarget
