/*
 * Reads a delimited text file and asserts it as one N3 table belief named after the file, holding
 * numbered rows of numbered column values. initializeRAB parses the separators, the encoding and
 * an optional 1-based column selection. doAction then reads the file, splits it into rows and
 * columns, builds the N3 string, adds it and wakes the agent. Any error during reading or building
 * marks the behavior failed.
 */
package calrono.shared;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import calrono.core.BehaviorStartParameters;
import calrono.core.IllegalParameterConfigurationException;
import calrono.core.RABUtils;
import calrono.core.ReusableAtomicBehavior;
import calrono.ontology.param;

public class TextTableReaderBehavior extends ReusableAtomicBehavior{

	private File dataFile;
	private String rSeparator;
	private String cSeparator;
	private String encoding;
	private List<Integer> select;
	
	private static final long serialVersionUID = 1L;
    
	
	@Override
	protected void initializeRAB(BehaviorStartParameters parameters)
			throws IllegalParameterConfigurationException {
		dataFile = parameters.getObligatedFileParameter(param.input);
		rSeparator = parameters.getOptionalStringParameter(param.rowSeparator, "\n");
		cSeparator = parameters.getOptionalStringParameter(param.columnSeparator, ",");
		encoding = parameters.getOptionalStringParameter(param.encoding, "default");
		String selectCols = parameters.getOptionalStringParameter(param.selectColumns, "all");
		
		// A null selection means every column is kept.
		select = null;
		if (!selectCols.equals("all")) {
			select = new ArrayList<Integer>();
			// Tokens split on single whitespace chars, so "1 3" gives select [0, 2]. "1  3" yields
			// an empty token, whose NumberFormatException is reported as notInRange, and so is
			// "0", since it becomes -1.
			String[] tokens = selectCols.split("\\s");
			for (String column : tokens) {
				int columnNr = 0;
				try {
					columnNr = Integer.parseInt(column)-1;
				}catch( NumberFormatException e ) {
					throw new IllegalParameterConfigurationException(param.selectColumns, selectCols, IllegalParameterConfigurationException.State.notInRange);
				}
				if (columnNr < 0) {
					throw new IllegalParameterConfigurationException(param.selectColumns, selectCols, IllegalParameterConfigurationException.State.notInRange);
				}
				select.add(columnNr);
			}
		}
	}

	@Override
	public void doAction() {
		
		InputStreamReader inputReader = null;
		BufferedReader reader = null;
		
		
		try {
			// The buffer is sized in bytes. A multibyte encoding decodes to fewer chars, which is
			// why only the first `read` chars become the content.
			int len = (int) dataFile.length();
			char[] chars = new char[len];
			
			if (encoding.equals("default")) {
				inputReader = new FileReader(dataFile);
			}else {
				//the other is a bit more complicated so...:
				inputReader = new InputStreamReader(new FileInputStream(dataFile), encoding);
			}
			
			reader = new BufferedReader(inputReader);
			int read = reader.read(chars, 0, len);
			
			String content = new String(chars, 0, read);

			// Both separators are regular expressions for String.split, so trailing empty rows are
			// dropped: "a,b\nc,d\n" gives two rows.
			String[] rows = content.split(rSeparator);
			StringBuilder beliefs = new StringBuilder(len);
			beliefs.append(dataFile.getName()+" :table {");
			boolean foundRow = false;
			
			int numCols = 1;
			
			for(int iRow = 0; iRow < rows.length; iRow++) {
				
				String[] cols = rows[iRow].split(cSeparator);
				
				if (iRow == 0) {
					numCols = cols.length;
				}
				
				/*
				 * Row
				 */
				String rid = String.valueOf(iRow+1);
				// For rows "a,b" and "c,d" with all columns this builds: data.csv :table {1 :row
				// {1 :column "a". 2 :column "b"}. 2 :row {1 :column "c". 2 :column "d"}}.
				beliefs.append((foundRow? ". " : "")+rid+" :row {");
				foundRow = true;
				boolean foundColumn = false;
				
				for(Integer iCol = 0; iCol < cols.length; iCol++) {
					/*
					 * ColN
					 */
					if (select != null && !select.contains(iCol)) {
						continue;
					}
					
					String cid = String.valueOf(iCol+1);
					beliefs.append((foundColumn? ". " : "")+cid+" :column \""+RABUtils.escapeString(cols[iCol].trim())+"\"");
					foundColumn = true;
				}
				beliefs.append("}");
				
			}
			beliefs.append("}");
			
			addBeliefsN3(beliefs.toString());
			wakeAgent();
			
		}catch (Exception ex) {
			print(getClass().getName()+" error: Operation failed");
			ex.printStackTrace();
			setFailed();
		}finally {
			try {
				// Closing the BufferedReader also closes the reader it wraps, so only one of the
				// two is closed.
				if (reader != null) {
					reader.close();
				}else if (inputReader != null){
					inputReader.close();
				}
			} catch (IOException e) {
				System.err.println("Error while closing streams.");
			}
		}
		
	}


}
