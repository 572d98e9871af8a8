// Stand-in for the BigImageViewer library (not served): the loader type it is initialized with.
package com.github.piasy.biv.loader;

public interface ImageLoader {
}
