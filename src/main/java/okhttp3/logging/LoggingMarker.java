package okhttp3.logging;

import annotation.Marker;

/**
 * 标记类
 */
@Marker
interface LoggingMarker {
}
