// Stand-in for the datatransport Priority enum (R8 name s3.c_2).
package s3;

public enum c_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
