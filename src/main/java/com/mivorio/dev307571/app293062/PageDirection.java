/*
 * The two paging directions, toward the previous or the next page.
 */
package com.mivorio.dev307571.app293062;

enum PageDirection {
   TO_PREVIOUS,
   TO_NEXT
}
