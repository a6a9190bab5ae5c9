#!/bin/bash
# Writes stubs/server/data/offline/offline.map (the offline download's map) from tools/offline-map.osm,
# a small made-up area, with mapsforge's own map writer: Debian's osmosis and libmapsforge-java.
set -euo pipefail
cd "$(dirname "$0")/.."
CP=$(ls /usr/share/osmosis/*.jar | tr '\n' ':')
for j in jpf commons-compress mapsforge-map-writer mapsforge-core jts-core trove4j guava kxml2; do
  CP=$CP/usr/share/java/$j.jar:
done
java -cp "$CP" org.openstreetmap.osmosis.core.Osmosis -q --read-xml file=tools/offline-map.osm \
  --mapfile-writer file=stubs/server/data/offline/offline.map bbox=37.54,126.95,37.60,127.02 comment="made-up sample area"
