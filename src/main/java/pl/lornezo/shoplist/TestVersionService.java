/*
 * Extends UpdateService without adding members; App starts it under this name unless its running
 * flag is set.
 */
package pl.lornezo.shoplist;

import pl.lornezo.lib.update.UpdateService;

public class TestVersionService extends UpdateService {

}
