/*
 * Declares an empty holder class with one empty nested class.
 */
package ad.tencent

class TencentAdIds {

    class Empty
}
