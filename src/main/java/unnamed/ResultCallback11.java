/*
 * Contract with two calls: setup receives a timestamp adjuster, an output and an id generator, and
 * consume receives a ParsableByteArray.
 */
package unnamed;

public interface ResultCallback11 {
    void consume(ParsableByteArray data);

    void setup(TimestampAdjuster timestampAdjuster, ExtractorOutput output, IdGenerator idGenerator);
}
