import com.norrenix.acromics.blast.BlastHit;
import com.norrenix.acromics.blast.BlastMakeDBTask;
import com.norrenix.acromics.blast.BlastPTask;
import com.norrenix.acromics.blast.BlastQuery;
import com.norrenix.acromics.io.ptg.PTGFile;

import java.io.File;
import java.nio.file.Files;

/**
 * Builds a protein BLAST database from a FASTA file, searches it with the proteins of a PTG file
 * and prints query, target, identity, e-value and bit score of every hit.
 */
public class BlastExample {

	public static void main(String[] args) throws Exception {
		File lDatabase = new File(args[0]);
		File lHits = File.createTempFile("blastp_hits", ".tsv");

		new BlastMakeDBTask(lDatabase).run();
		new BlastPTask(lDatabase, new PTGFile(args[1]), lHits).run();

		String lQueryName = null;
		BlastQuery lQuery = null;
		for (String line : Files.readAllLines(lHits.toPath())) {
			if (line.startsWith("# Query: ")) {
				lQueryName = line.substring("# Query: ".length());
			} else if (line.startsWith("# Fields:")) {
				lQuery = new BlastQuery(line);
			} else if (!line.startsWith("#")) {
				BlastHit lHit = new BlastHit(line, lQuery);
				System.out.println(lQueryName + "\t" + lHit.getTargetID() + "\t" + lHit.getIdentity() + "\t"
						+ lHit.getEValue() + "\t" + lHit.getBitScore());
			}
		}
	}
}
