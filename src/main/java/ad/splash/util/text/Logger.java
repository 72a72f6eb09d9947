package ad.splash.util.text;

import ad.splash.util.codec.StringDecoder;

/**
 * The decode helper under the name most callers use; see StringDecoder.
 */
public class Logger extends StringDecoder {
}
